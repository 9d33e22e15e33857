# Stand-in for the native library JClient (not the project's code): turns the JNI headers that
# javac -h writes into forward.c, one C function per native that calls the static Java method of
# the same name in novell.jclient.<Class>Natives, with the receiver first for an instance native.
BEGIN {
  print "#include <jni.h>"
  print "static jmethodID find(JNIEnv *env, jclass *c, const char *cls, const char *name, const char *sig) {"
  print "  *c = (*env)->FindClass(env, cls);"
  print "  return *c ? (*env)->GetStaticMethodID(env, *c, name, sig) : NULL;"
  print "}"
  field["jint"] = "i"; field["jlong"] = "j"; field["jboolean"] = "z"; field["jbyte"] = "b"
  field["jshort"] = "s"; field["jchar"] = "c"; field["jfloat"] = "f"; field["jdouble"] = "d"
  call["void"] = "Void"; call["jint"] = "Int"; call["jlong"] = "Long"; call["jboolean"] = "Boolean"
  call["jbyte"] = "Byte"; call["jshort"] = "Short"; call["jchar"] = "Char"; call["jfloat"] = "Float"
  call["jdouble"] = "Double"
}
/^ \* Class:/ { cls = $3; gsub(/_/, "/", cls) }
/^ \* Method:/ { method = $3 }
/^ \* Signature:/ { sig = $3 }
/^JNIEXPORT/ { ret = $2; fn = $4 }
/^  \(JNIEnv/ {
  line = $0; gsub(/[ ();]/, "", line); n = split(line, type, ",")
  instance = (type[2] == "jobject")
  if (instance) sig = "(L" cls ";" substr(sig, 2)
  params = "JNIEnv *env, " type[2] " self"; packs = ""
  if (instance) packs = " v[0].l = self;"
  for (i = 3; i <= n; i++) {
    params = params ", " type[i] " a" i
    packs = packs " v[" (instance + i - 3) "]." ((type[i] in field) ? field[type[i]] : "l") " = a" i ";"
  }
  kind = (ret in call) ? call[ret] : "Object"
  print "JNIEXPORT " ret " JNICALL " fn "(" params ") {"
  print "  jclass c; jvalue v[" (n - 1) "];" packs
  print "  jmethodID m = find(env, &c, \"" cls "Natives\", \"" method "\", \"" sig "\");"
  if (ret == "void") print "  if (m) (*env)->CallStaticVoidMethodA(env, c, m, v);"
  else print "  return m ? (" ret ") (*env)->CallStatic" kind "MethodA(env, c, m, v) : 0;"
  print "}"
}
