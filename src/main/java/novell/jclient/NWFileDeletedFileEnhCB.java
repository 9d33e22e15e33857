package novell.jclient;

/**
* Used with class NWFile to deliver information about a salvageable file to
* the client application, which continues the file search.
*/

public interface NWFileDeletedFileEnhCB
{
   /**
   *  Delivers information about the searched directory to the client application,
   * using this call back.
   *
   * @param context Java Client Context
   * @param fileName     file name
   * @param fileSize     file size
   * @param deleteTime   delete time
   * @param deleteDate   delete date
   * @param deletor      deletor name
   * @param volumeNumber volume number
   * @param directoryBase directory base
   * @param scanSequence scan sequence
   */
   int deletedFileEnhCallback( JCContext context, String fileName, long fileSize, int deleteTime, int deleteDate, String deletor, int volumeNumber, int directoryBase, int scanSequence );
} // interface NWFileDeletedFileEnhCB
