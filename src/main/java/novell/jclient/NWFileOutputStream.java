/*
 * Writes bytes to a NetWare file through NWFile calls and keeps its own write offset in position,
 * which is passed explicitly to every NWFile.write. Each write moves position forward by the byte
 * count only when the call returns without a JCException, and every JCException is rethrown as an
 * IOException. The handle either comes from the caller or is opened from a filespec, appending to
 * the file or falling back to create mode. close resets the handle and position to their invalid
 * markers, and after that setPosition refuses to run. Each constructor calls JClient.initialize,
 * and finalize pairs it with JClient.cleanup.
 */
package novell.jclient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
    NWFileOutputStream is an OutputStream that writes to a NetWare file, modelled on FileOutputStream.
*/
public class NWFileOutputStream extends OutputStream {
    public final static int FILE_HANDLE_INVALID = -1;
    public final static long FILE_POSITION_INVALID = -1;
    /**
     * Used only as an argument to setPosition, meaning "move to the current end of file"; it is -2
     * so it cannot be confused with FILE_POSITION_INVALID.
     */
    public final static long FILE_POSITION_END = -2;

    private JCContext context;
    private int hFile = FILE_HANDLE_INVALID;
    /**
     * Byte offset where the next write lands; it starts at the file size when appending, or 0 when
     * creating.
     */
    private long position;

    public NWFileOutputStream( JCContext context, File file )
        throws NoSuchMethodError { 
        JClient.initialize();

        this.context = context;
        hFile = FILE_HANDLE_INVALID;
        position = FILE_POSITION_INVALID;

        throw new NoSuchMethodError( "NWFileOutputStream.NWFileOutputStream( JCContext context, java.io.File file ): " +
            "Method not implemented" );
    }

    /**
     * The stream adopts an already-open handle and starts writing at the current file size, so
     * writes append. If the size query fails, the constructor throws IOException.
     */
    public NWFileOutputStream( JCContext context, int hFile ) throws IOException {
        JClient.initialize();
        this.context = context;
        this.hFile = hFile;

        try {
            position = NWFile.getSize( context, hFile );
        } catch ( JCException e ) {
            position = 0;
            throw new IOException( "NWFileOutputStream.NWFileOutputStream( JCContext context, int hFile ): " +
                e );
        }
    }

    public NWFileOutputStream( JCContext context, String filespec )
        throws IOException, SecurityException { 
        JClient.initialize();

        // first try OPEN_MODE_OPEN (appending at the end), then fall back once to OPEN_MODE_CREATE
        byte openMode = NWFile.OPEN_MODE_OPEN;

        // Runs at most twice. The first failure other than -144 closes any handle OPEN_MODE_OPEN
        // opened, switches to OPEN_MODE_CREATE and retries, and a second failure throws IOException.
        while ( true ) {
            try {
                hFile = NWFile.open( context,
                                    filespec,
                                    openMode,
                                    NWFile.ACCESS_RIGHT_FILE_WRITE,
                                    NWFile.CREATE_ATTR_NONE,
                                    NWFile.SEARCH_ATTR_NORMAL );

                // The context is stored before getSize is called, because a getSize failure
                // reaches close() below, and close() uses this.context.
                this.context = context;


                // OPEN_MODE_OPEN starts writing at the end of the existing file. OPEN_MODE_CREATE
                // starts at offset 0.
                if ( openMode == NWFile.OPEN_MODE_OPEN ) {
                    position = NWFile.getSize( context, hFile );
                } else {
                    position = 0;
                }
                return;
            } catch ( JCException e ) {
                switch ( e.getErrorCode() ) {
                    // Reported at once as SecurityException, without trying the other open mode.
                    case -144:
                        throw new SecurityException( "NWFileOutputStream.NWFileOutputStream( JCContext context, String filespec ): " +
                            e );
                    default:
                        if ( openMode == NWFile.OPEN_MODE_OPEN ) {
                            // hFile is still FILE_HANDLE_INVALID when open itself threw, since the
                            // assignment never happened; it is valid here only when open succeeded
                            // and getSize then failed.
                            if ( hFile != FILE_HANDLE_INVALID )
                                close();
                            openMode = NWFile.OPEN_MODE_CREATE;
                        } else {
                            throw new IOException( "NWFileOutputStream.NWFileOutputStream( JCContext context, String filespec ): " +
                                e );
                        }

                }
            }
        }
    }

    /**
     * Returns the whole file size reported by NWFile.getSize, independent of position.
     */
    public int available() throws IOException {
        try {
            return NWFile.getSize( context, hFile );
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.available(): " +
                e );
        }
    }

    public void close() throws IOException {
        try {
            NWFile.close( context, hFile );
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.close: " +
                e );
        }

        // These are reset only after a successful NWFile.close; if the close throws, the handle
        // and position keep their old values.
        hFile = FILE_HANDLE_INVALID;
        position = FILE_POSITION_INVALID;
    }

    public void flush() throws IOException {
        try {
            NWFile.flush( context, hFile );
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.flush: " +
                e );
        }
    }

    public int getFileHandle() {
        return hFile;
    }

    public long getPosition() {
        return position;
    }

    public void write( int b ) throws IOException {
        // Only the low 8 bits of b are kept by the cast, so 0x1FF writes the byte 0xFF.
        byte[] buffer = new byte[1];

        buffer[0] = (byte)b;

        try {
            NWFile.write( context, hFile, position, buffer, 1 );
            // The offset advances only if the write did not throw, so after a failure position
            // still points where that write should have gone.
            position += 1;
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.write( int byteToWrite ): " +
                e );
        }
    }

    public void write( byte[] buffer ) throws IOException {
        try {
            NWFile.write( context, hFile, position, buffer, buffer.length );
            position += buffer.length;
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.write( byte[] buffer ): " +
                e );
        }
    }

    public void write( byte[] buffer, int offset, int length ) throws IOException {
        try {
            // NWFile.write takes no offset, so a nonzero offset copies the slice into a new array:
            // offset 4 and length 3 copy buffer[4..6]. With offset 0 the caller's array is passed
            // directly with length. A bad range makes arraycopy throw IndexOutOfBoundsException,
            // which is not caught here.
            if ( offset != 0 ) {
                byte[] bytesToWrite = new byte[length];                    

                System.arraycopy( buffer, offset, bytesToWrite, 0, length );

                NWFile.write( context, hFile, position, bytesToWrite, length );
            } else {
                NWFile.write( context, hFile, position, buffer, length );
            }

            position += length;
        } catch ( JCException e ) {
            throw new IOException( "NWFileOutputStream.write( byte[] buffer, int offset, int length ): " +
                e );
        }
    }

    /**	setPosition
    Sets the write position to the value specified by position, or to the end of the file for FILE_POSITION_END. 
    @param position the new write position 
    @return none 
    */
    public void setPosition( long position ) throws IOException { 
        // Any value other than FILE_POSITION_END is stored unchanged, with no range check against
        // the file size.
        if ( hFile != FILE_HANDLE_INVALID ) {
            if ( position == FILE_POSITION_END ) {
                try {
                    this.position = NWFile.getSize( context, hFile );
                } catch ( JCException e ) {
                    throw new IOException( "NWFileOutputStream.setPosition( long pos ): " +
                        e );
                }
            } else {
                this.position = position;
            }
        } else {
            throw new IOException( "NWFileOutputStream.setPosition( long pos ): FILE HANDLE INVALID" );
        }
    }

    /**
     * Close failures are ignored, and JClient.cleanup runs in finally whether or not close
     * succeeded.
     */
    protected void finalize() {
        try {
            close();
        } catch ( IOException e ) {
        } finally {
            JClient.cleanup();
        }
    }
}
