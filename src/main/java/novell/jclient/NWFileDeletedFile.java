package novell.jclient;

/**
*  
* Used with class NWFile to supply information on a salvageable file.
*
*/

public class NWFileDeletedFile
{
   // file name
   public String fileName;

   // file size
   public int fileSize;

   // delete time
   public short deleteTime;

   // delete date
   public short deleteDate;
   
   // deletor name
   public String deletor;

   // volume number
   public int volumeNumber;

   // directory base
   public int directoryBase;

   // scan sequence
   public int scanSequence;

   /**
    * Leaves every field at its Java default: null names and zero for the numbers, so toString
    * prints "null" and 0 until the fields are set.
    */
   public NWFileDeletedFile()
   {
   } // NWFileDeletedFile() 

   /**
   *  Constructor with argument
   * @param fileName file name
   * @param fileSize file size
   * @param deleteTime delete time
   * @param deleteDate delete date
   * @param deletor deletor name
   * @param volumeNumber volume number
   * @param directoryBase directory base
   * @param scanSequence scan sequence
   */
   public NWFileDeletedFile( String fileName, int fileSize, short deleteTime, short deleteDate, String deletor, int volumeNumber, int directoryBase, int scanSequence )
   {
      // Each argument is stored as given, with no range check; null names and any short date or
      // time bit pattern are accepted.
      this.fileName = fileName;
      this.fileSize = fileSize;
      this.deleteTime = deleteTime;
      this.deleteDate = deleteDate;
      this.deletor = deletor;
      this.volumeNumber = volumeNumber;
      this.directoryBase = directoryBase;
      this.scanSequence = scanSequence;
   } // NWFileDeletedFile( String fileName, int fileSize, short deleteTime, short deleteDate, String deletor, int volumeNumber, int directoryBase, int scanSequence ) 

   /**
   *  print out all of NWFileDeletedFile structure
   */
   public String toString()
   {
      StringBuffer stringBuffer = new StringBuffer();
      
      // toString prints one "name = value" line per field in declaration order, each ending in a
      // newline, and prints null names as "null".
      stringBuffer.append( "fileName        = " + fileName        + "\n" );
      stringBuffer.append( "fileSize        = " + fileSize        + "\n" );
      // The time and date are printed as the raw signed shorts, so a value with the top bit set
      // shows as negative rather than as a decoded time.
      stringBuffer.append( "deleteTime      = " + deleteTime      + "\n" );
      stringBuffer.append( "deleteDate      = " + deleteDate      + "\n" );
      stringBuffer.append( "deletor         = " + deletor         + "\n" );
      stringBuffer.append( "volumeNumber    = " + volumeNumber    + "\n" );
      stringBuffer.append( "directoryBase   = " + directoryBase   + "\n" );
      stringBuffer.append( "scanSequence    = " + scanSequence    + "\n" );
      
      return stringBuffer.toString();
   }
} // class NWFileDeletedFile
