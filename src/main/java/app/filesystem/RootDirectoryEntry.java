package app.filesystem;

import org.apache.poi.poifs.storage.SmallDocumentBlock;

/**
 * A DirectoryEntry representing the root storage
 */
public final class RootDirectoryEntry extends DirectoryTree {

  /**
   * Constructor
   */
  RootDirectoryEntry() {
    super("Root Entry");
    setColor((byte) 1);
    // Type 5 and start sector -2 replace the values DirectoryTree set.
    setType((byte) 5);
    setStartSector(-2);
  }

  @Override
  public void setSize(final int size) {
    // Every size stored for the root passes through SmallDocumentBlock.calcSize first.
    super.setSize(SmallDocumentBlock.calcSize(size));
  }
}
