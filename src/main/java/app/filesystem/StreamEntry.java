package app.filesystem;

import org.apache.poi.poifs.filesystem.OPOIFSDocument;

/**
 * An entry for a stream
 */
public class StreamEntry extends DirectoryEntry {

  /** the Stream this entry represents */
  private OPOIFSDocument stream;

  /**
   * constructor
   *
   * @param name
   *            the name of this entry
   * @param size
   *            the size of the stream
   **/
  public StreamEntry(final String name, final int size) {
    super();
    // The Stream stays null until setStream is called, so getStream can return null.
    stream = null;
    setName(name);
    setSize(size);
    setColor((byte) 1);
    // Type 2 marks a stream.
    setType((byte) 2);
  }

  @Override
  protected void buildTree() {}

  /**
   * Determine if this stream is a small document
   *
   * @return true if this stream is regarded as small.
   */
  @Override
  public boolean hasSmallStream() {
    // Whether the stream is small depends only on the stored size: below 4096 bytes.
    return super.hasSmallStream();
  }

  @Override
  public boolean isStorage() {
    return false;
  }

  /**
   * Get the Stream.
   *
   * @return the Stream
   */
  public OPOIFSDocument getStream() {
    return stream;
  }

  /**
   * Set the Stream
   *
   * @param stream
   *            the Stream
   */
  public void setStream(final OPOIFSDocument stream) {
    this.stream = stream;
  }
}
