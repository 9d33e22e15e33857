package novell.jclient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
* The NWFileInputStream class represents an input stream for reading
* bytes from a file.
* <br><br>
* <code>NWFileInputStream</code> maintains the file position itself
* and passes it with each read request.
*/

public class NWFileInputStream extends InputStream
{
   // CLOSED_FILE_HANDLE is a distinguished value for the private field
   // hFile (the file handle) which indicates that the file is closed.
   public static final int CLOSED_FILE_HANDLE = -1;

   // CLOSED_FILE_POSITION is a distinguished value for the private field
   // position (file offset / drive readPoint) which indicates that the
   // file is closed.
   public static final long CLOSED_FILE_POSITION = -1;

   // EOF is a value which indicates end of file (returned by method read()).
   public static final int EOF = -1;

   /**
   *  The Java Client context.
   */
   private JCContext context;

   /**
   * The file handle of the opened file; closed until an open succeeds.
   */
   private int hFile = CLOSED_FILE_HANDLE;

   /**
   * The file position (the drive readPoint value).
   */
   private long position;

   /**
    * Creates a NWFileInputStream by
    * opening a connection to an actual file,
    * the file named by the <code>filespec</code> path name
    * in the file system.  A new file handle value is
    * associated with the file.
    *<br><br>
    * The elements of filespec specific to the file system are
    *   <dl><dt>/</dt><dd>Path separator</dd></dl>
    * If the named file does not exist, is a directory rather
    * than a regular file, or for some other reason cannot be opened
    * for reading then a FileNotFoundException is thrown.
    *
    * @param  context  Java Client Context
    * @param  filespec the system-dependent file name.
    * @exception SecurityException if opening the file fails with error code -144.
    * @exception FileNotFoundException if the file does not exist,
    *                   is a directory rather than a regular file,
    *                   or for some other reason cannot be opened for reading
    */
   public NWFileInputStream( JCContext context, String filespec )
      throws FileNotFoundException, SecurityException
   {
      // Each constructor starts with initialize, and finalize ends with cleanup, so every stream
      // gives one matching cleanup call, including a stream whose open failed.
      JClient.initialize();

      try
      {
         // Note that we don't continue if we don't have read permission.
         this.context = context;
         hFile    = NWFile.open( context, filespec, NWFile.OPEN_MODE_OPEN, NWFile.ACCESS_RIGHT_FILE_READ,
                                 NWFile.CREATE_ATTR_NONE, NWFile.SEARCH_ATTR_NORMAL );
         position = 0;
      }
      catch( JCException jce )
      {
         // Only error code -144 becomes SecurityException. Every other failure is reported as
         // FileNotFoundException, which keeps open failures within the checked exception the
         // constructor declares.
         switch( jce.getErrorCode() )
         {
            case -144:
               throw new SecurityException( "NWFileInputStream.NWFileInputStream( JCContext context, String filespec ): " + jce );
            default:
               throw new FileNotFoundException( "NWFileInputStream.NWFileInputStream( JCContext context, String filespec ): " + jce );
         }
      }
   } // NWFileInputStream( context, filespec ) 

   /**
    * Not implemented; always throws <code>NoSuchMethodError</code>.
    *
    * @param  context  Java Client Context
    * @param  file the file to be opened for reading.
    * @exception NoSuchMethodError This method has not yet been implemented.
    */
   public NWFileInputStream( JCContext context, File file )
      throws NoSuchMethodError
   {
      // initialize still runs before the throw. The object is never returned, but finalize may
      // still run on it, which closes the handle -1 and calls cleanup.
      JClient.initialize();

      this.context = context;

      // The handle and position are set to the closed values before throwing, so anything that
      // touches this partly built object sees a closed stream.
      this.hFile = CLOSED_FILE_HANDLE;
      this.position = CLOSED_FILE_POSITION;

      throw new NoSuchMethodError( "NWFileInputStream.NWFileInputStream( JCContext context, java.io.File file ): Method not implemented" );
   } // NWFileInputStream( context, file ) 

   /**
    * Creates an input file stream to read from the specified file
    * handle <code>hFile</code>, starting at position 0.
    * The file handle must be a valid open file handle for reading.
    *
    * @param   context  Java Client Context
    * @param   hFile   the file handle of an open file.
    */
   public NWFileInputStream( JCContext context, int hFile )
   {
      JClient.initialize();

      this.context  = context;
      // The stream reads from offset 0 whatever the handle's own offset is. It takes over the
      // handle, and its close or finalize will close it.
      this.hFile    = hFile;
      this.position = 0;
   } // NWFileInputStream( context, hFile ) 

   /**
    * @description
    *  Returns the size of the file as the number of bytes that can be read
    * from this file input stream.  (See {@link NWFile#getSize getSize()})
    *
    * @exception IOException If an I/O error occurs.
    * @return number of bytes that can be read without blocking.
    */
   public int available() throws IOException
   {
      try
      {
         // This returns the whole file size, not the bytes left after position, so it does not
         // shrink as data is read.
         return NWFile.getSize( context, hFile );
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.available(): " + jce );
      } // try
   } // available() 

   /**
    * @description
    *  Closes this file input stream. (See {@link NWFile#close close()})
    *
    * @exception  IOException  if an I/O error occurs.
    */
   public void close() throws IOException
   {
      try
      {
         // If close fails, the handle and position stay unchanged and the exception is thrown;
         // calling close again will retry the same handle.
         NWFile.close( context, hFile );
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.close(): " + jce );
      }// try

      // These are set only after a successful close, so setPosition then rejects calls. finalize
      // calls close again on the handle -1.
      hFile    = CLOSED_FILE_HANDLE;
      position = CLOSED_FILE_POSITION;
   } // close() 

   /**
    * Returns the file handle object (private member hFile) to which this file input stream is connected.
    * @return  the file handle object (private member hFile) to which this file input stream is connected.
    */

   public int getFileHandle()
   {
      return hFile;
   } // getFileHandle() 

   /**
    * Returns the file position (private member position) in the file input stream.
    * The file position value is the current read position,
    * mutated by previous {@link #read read()} and {@link #skip skip()} calls on this file input stream.
    * @return  the file position in the file
    */
   public long getPosition()
   {
      return position;
   } // getPosition()

   /**
    * Reads a byte of data from this file input stream. This method blocks if
    * no input is yet available.  If <code>EOF</code> reached, end of file value is returned (constant EOF).
    *
    * @return     the next byte of data, or end of file value.
    * @exception  IOException  if an I/O error occurs.
    */
   public int read() throws IOException
   {
      byte[] buffer = new byte[1];

      try
      {
         // Any result other than 1, whether 0 or -1, counts as end of file, and position is not
         // moved.
         if( NWFile.read( context, hFile, position, buffer, buffer.length ) != 1 ) return EOF;

         position++;
         // The mask maps the signed byte to 0 to 255, so only -1 means end of file; without it,
         // byte 0xFF would look like EOF.
         return buffer[0] & 0xff;
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.read(): " + jce );
      }// try
   } // read() 

   /**
    * Reads <code>b.length</code> bytes from this input
    * stream into an array of bytes.
    * This method blocks until some input is available.
    * <br><br>
    * <em>
    * CAVEAT:
    * If this input stream has already reached end-of-file,
    * end-of-file value (-1) is returned; otherwise, the option
    * to return 0, as in {@link java.io.FileInputStream#read( byte b[] )} is not available.
    * </em>
    *
    * @param      b    the buffer into which the data is read.
    * @return     the total number of bytes read into the buffer, or end of file value.
    * @exception  IOException  if an I/O error occurs.
    */
   public int read( byte[] b ) throws IOException
   {
      try
      {
         int cActualBytesRead;
         // Position moves only when the result is not -1. A 0 result is returned as is and leaves
         // position unchanged.
         if( (cActualBytesRead = NWFile.read( context, hFile, position, b, b.length )) != EOF )
            position += cActualBytesRead;
         return cActualBytesRead;
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.read( byte[] buffer ): " + jce );
      }// try
   } // read( b ) 

   /**
    * Reads up to <code>n</code> bytes of data from this
    * input stream into a <code>byte[n]</code>.
    * This method blocks until some input is available.
    * <br><br>
    * <em>
    * CAVEAT:
    * If this input stream has already reached end-of-file, an
    * empty buffer <code>new byte[0]</code> is returned.
    * </em>
    * @param      n    the number of bytes to be read.
    * @return     an array holding the bytes read; shorter than <code>n</code> if fewer bytes were read.
    * @exception  IllegalArgumentException If an illegal argument (n < 0) is passed in.
    * @exception  IOException  if an I/O error occurs.
    */

   public byte[] read( int n )
      throws IOException, IllegalArgumentException
   {
      // If n is 0, a zero-length read is still issued, and position moves by whatever count it
      // returns.
      if( n < 0 )
         throw new IllegalArgumentException( "NWFileInputStream.read( int length )" );
      byte[] buffer = new byte[n];
      try
      {
         int actlen;

         if( (actlen = NWFile.read( context, hFile, position, buffer, buffer.length )) != EOF )
            position += actlen;

         if( actlen == buffer.length )
            return buffer;

         byte[] b;
         // Short reads are copied into an array of exactly the returned length; at end of file an
         // empty array is returned instead of null.
         if( actlen != EOF )
         {
            b = new byte[actlen];
            System.arraycopy( buffer, 0, b, 0, actlen );
         }
         else
            b = new byte[0];
         return b;
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.read( int length ): " + jce );
      }// try
   } // byte[] read(n) 

   /**
    * Reads up to <code>len</code> bytes of data from this input stream
    * into an array of bytes.
    *
    * This method blocks until some input is available.
    *
    * @param      b     the buffer into which the data is read.
    * @param      off   the start offset of the data.
    * @param      len   the maximum number of bytes read.
    * @return     the total number of bytes read into the buffer, or <code>-1</code>
    *             if there is no more data because the end of
    *             the file has been reached.
    * @exception  IllegalArgumentException If an illegal argument (len < 0) is passed in.
    * @exception  IOException  if an I/O error occurs.
    */
   public int read( byte[] b, int off, int len )
      throws IOException, IllegalArgumentException
   {
      // off is not checked here. A bad off or too small b makes arraycopy throw
      // IndexOutOfBoundsException, and position has not yet moved when it does.
      if( len < 0 )
         throw new IllegalArgumentException( "NWFileInputStream.read( byte[] buffer, int offset, int length ): length < 0" );

      try
      {
         int cActualBytesRead;
         // The read goes into a fresh buffer of exactly len bytes because NWFile.read as used here
         // always fills from index 0; the data is then copied to b at off.
         byte[] iobuf = new byte[len];
         if( (cActualBytesRead = NWFile.read( context, hFile, position, iobuf, iobuf.length )) != EOF )
         {
            System.arraycopy( iobuf, 0, b, off, cActualBytesRead );
            position += cActualBytesRead;
         }
         return cActualBytesRead;
      }
      catch( JCException jce )
      {
         throw new IOException( "NWFileInputStream.read( byte[] buffer, int offset, int length ): " + jce );
      }// try
   } // read( b, off, len ) 

   /**
    * Sets the file position value (a private member position) for this file input stream.
    * If an incorrect value that exceeds the end of file is set,<br>
    * subsequent reads will return the end of file value.
    *
    *
    * @param    pos 	the file position.
    * @return   none.
    * @exception  IOException  if the file is closed.
    */
   public void setPosition( long pos )
      throws IOException
   {
      // Any value is accepted, including a negative one or one past the end of the file. A
      // position past the end makes later reads return EOF.
      if( hFile != CLOSED_FILE_HANDLE )
         position = pos;
      else
         throw new IOException( "NWFileInputStream.setPosition( long pos ): FILE CLOSED" );
   } // setPosition( pos )

   /**
    * Define skip functionality. If the bytes to be skipped exceed the current file size,
    * only effective bytes that are left in the file are skipped.
    * A negative argument moves the position backwards, but not below 0.
    * (See {@link #setPosition setPosition()})
    * @param cBytesToSkip  the number of bytes to be skipped.
    * @return  the actual number of bytes skipped.
    * @exception  IOException  if an I/O error occurs.
    */

   public long skip( long cBytesToSkip )
      throws IOException
   {

      // For a forward skip, the step is capped at the bytes left, which is file size minus
      // position. For example, with size 100, position 90 and a skip of 25, it moves 10 and
      // returns 10.
      if( cBytesToSkip > 0 )
      {
         long cEffectiveBytesToSkip;
         try
         {
            cEffectiveBytesToSkip = NWFile.getSize( context, hFile );
         }
         catch( JCException jce )
         {
            throw new IOException( "NWFileInputStream.skip( long cBytesToSkip ): " + jce );
         } // try

         // remaining bytes up to the end of the file
         if( (cEffectiveBytesToSkip = cEffectiveBytesToSkip - position) > cBytesToSkip )
         {
            position += cBytesToSkip;
            return cBytesToSkip;
         }
         // If position is already past the end of the file, the bytes left is negative, so this
         // moves position back to the end and returns a negative count.
         position += cEffectiveBytesToSkip;
         return cEffectiveBytesToSkip;
      }
      else if( position >= -cBytesToSkip )
      {
         position += cBytesToSkip;
         return cBytesToSkip;
      }
      // A backward skip that would go below 0 is clamped to 0 and returns minus the old position.
      // For example, position 5 with a skip of -8 returns -5.
      long cNewBytesToSkip = -(position);
      position = 0;
      return cNewBytesToSkip;
   } // skip( cBytesToSkip ) 

   /**
    * Ensures that the <code>close</code> method of this file input stream
    * is called when there are no more references to it.
    */
   protected void finalize()
   {
      try
      {
         // close failures are ignored while finalizing, and cleanup runs in finally whether close
         // succeeded or not.
         close();
      }
      catch( IOException ioe )
      {
         // ignored while finalizing
      }
      finally
      {
         JClient.cleanup();
      }
   } // finalize()

} // class NWFileInputStream
