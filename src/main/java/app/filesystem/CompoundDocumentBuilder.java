package app.filesystem;

import org.apache.poi.poifs.storage.PropertyBlock;
import org.apache.poi.poifs.storage.BlockWritable;
import org.apache.poi.poifs.filesystem.BATManaged;
import org.apache.poi.poifs.common.POIFSBigBlockSize;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the directory entries, root entry first, and builds the blocks
 * that are written for them.
 */
public final class CompoundDocumentBuilder implements BATManaged, BlockWritable {

  /** passed on when the blocks are built */
  private POIFSBigBlockSize source;

  /** the entries; the root entry comes first */
  private List entries;

  /** the blocks built from the entries */
  private BlockWritable[] blocks;

  private int startBlock;

  public CompoundDocumentBuilder(final POIFSBigBlockSize source) {
    super();
    this.source = source;
    // Stays -2 until setStartBlock is called.
    startBlock = -2;
    entries = new ArrayList();
    // The root is always entry 0, and getRoot relies on that.
    addEntry(new RootDirectoryEntry());
    blocks = null;
  }

  @Override
  public int countBlocks() {
    // Returns 0 until prepareEntries has built the blocks.
    return blocks == null ? 0 : blocks.length;
  }

  @Override
  public void setStartBlock(final int startBlock) {
    this.startBlock = startBlock;
  }

  /**
   * write the blocks
   *
   * @param stream
   *            the stream to which the blocks should be written
   *
   * @exception IOException
   *                on problems writing to the specified stream
   */
  @Override
  public void writeBlocks(final OutputStream stream)
    throws IOException {
    // Writes nothing before prepareEntries has run.
    if (blocks != null) {
      for (int i = 0; i < blocks.length; i++) {
        blocks[i].writeBlocks(stream);
      }
    }
  }

  /**
   * Unlike DirectoryTree.addEntry, this does no duplicate-name check.
   */
  public void addEntry(final DirectoryEntry entry) {
    entries.add(entry);
  }

  /**
   * Retrieves the root entry
   *
   * @return Our root entry.
   */
  public RootDirectoryEntry getRoot() {
    return (RootDirectoryEntry) entries.get(0);
  }

  public int getStartBlock() {
    return startBlock;
  }

  /**
   * prepare to be written
   */
  public void prepareEntries() {
    DirectoryEntry[] _entries = (DirectoryEntry[]) entries
      .toArray(new DirectoryEntry[0]);

    for (int j = 0; j < _entries.length; j++) {
      _entries[j].setIndex(j);
    }
    // The list itself is passed, not the array copy.
    blocks = PropertyBlock.createPropertyBlockArray(source, entries);
    for (int j = 0; j < _entries.length; j++) {
      _entries[j].buildTree();
    }
  }
}
