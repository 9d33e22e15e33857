package novell.jclient;

/**
* Used with class NWFile to deliver information about a salvageable file to
* the client application, which continues the file search.
*/

public interface NWFileDeletedFileCBIDv3
{
   /**
   *  Delivers information about the searched directory to the client application,
   * using this call back.
   *
   * @param context      Java Client Context
   * @param volumeNumber volume number
   * @param directoryBase directory base
   * @param scanSequence scan sequence
   * @param files        an array of NWSalvageableFileInfo holding
   *                     a salvageable file information
   */
   int deletedFileEnhCallbackv3( JCContext context, int volumeNumber, int directoryBase, int scanSequence, NWSalvageableFileInfo[] files );
} // interface NWFileDeletedFileCBIDv3
