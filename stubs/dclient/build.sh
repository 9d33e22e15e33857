#!/usr/bin/env bash
# Stand-in for the native library JClient (not the project's code): compiles the Java stand-in
# against target/classes into target/stubs, turns the JNI headers in target/jni into forward.c and
# links target/stubs/libJClient.so. Maven runs it after the main compile; the argument is the JDK.
set -euo pipefail
cd "$(dirname "$0")/../.."
jdk=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
out=target/stubs
mkdir -p "$out"
"$jdk/bin/javac" -nowarn -d "$out" -cp target/classes $(find stubs/dclient -name '*.java')
awk -f stubs/dclient/forward.awk target/jni/*.h > "$out/forward.c"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libJClient.so" "$out/forward.c"
