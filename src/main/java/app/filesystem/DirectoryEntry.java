package app.filesystem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.poi.util.ByteField;
import org.apache.poi.util.IntegerField;
import org.apache.poi.util.ShortField;
import org.apache.poi.hpsf.ClassID;

/**
 * Base of an entry in the directory. Each entry keeps its 128-byte
 * directory record in a buffer.
 */
public abstract class DirectoryEntry implements Entry {

  /** the raw directory record */
  private byte[] buffer;

  /** the index in the entry table */
  private int index;

  /**
   * Constructs an entry with an empty name and no left or right
   * neighbour.
   */
  protected DirectoryEntry() {
    // Each field is a view at a fixed offset into this 128-byte record. The name takes 0-63, then
    // name length 64, type 66, color 67, left 68, right 72, child 76, class id 80-95, times
    // 96-115, start sector 116 and size 120. writeEntry writes the buffer exactly as it stands.
    buffer = new byte[128];
    Arrays.fill(buffer, (byte) 0);
    nameLength = new ShortField(64);
    typeField = new ByteField(66);
    colorField = new ByteField(67);
    // Left, right and child start at -1, meaning no neighbour and no child.
    leftSid = new IntegerField(68, -1,
        buffer);
    rightSid = new IntegerField(72, -1, buffer);
    childSid = new IntegerField(76, -1,
        buffer);
    clsid = new ClassID(buffer, 80);
    createdTimeLow = new IntegerField(96, 0,
        buffer);
    createdTimeHigh = new IntegerField(100, 0,
        buffer);
    modifiedTimeLow = new IntegerField(104, 0,
        buffer);
    modifiedTimeHigh = new IntegerField(108, 0,
        buffer);
    accessTime = new IntegerField(112, 0,
        buffer);
    startSector = new IntegerField(116);
    size = new IntegerField(120, 0, buffer);

    // -1 marks an entry that has no index yet
    index = -1;
    // These calls write into buffer and the fields, so they must come after both are created.
    setName("");
    setRight(null);
    setLeft(null);
  }

  /**
   * Whether a stream of the given size counts as small.
   *
   * @return true if the size is below 4096 bytes
   */
  public static boolean isSmallSize(final int size) {
    // For example, 4095 counts as small and 4096 does not.
    return size < 4096;
  }

  /** the length of the name in bytes */
  private ShortField nameLength;

  /** the type of this entry */
  private ByteField typeField;

  /** the color of this entry */
  private ByteField colorField;

  /** the index of the left entry */
  private IntegerField leftSid;

  /** the index of the right entry */
  private IntegerField rightSid;

  /** the index of the child entry */
  private IntegerField childSid;

  /** the class ID */
  private ClassID clsid;

  private IntegerField createdTimeLow;
  private IntegerField createdTimeHigh;

  private IntegerField modifiedTimeLow;
  private IntegerField modifiedTimeHigh;

  private IntegerField accessTime;

  /** the starting sector */
  private IntegerField startSector;

  /** the size of the entry's data, in bytes */
  private IntegerField size;

  /**
   * Returns -1 until setIndex has been called.
   */
  protected int getIndex() {
    return index;
  }

  /**
   * Get the name of this entry.
   *
   * @return the name of the entry
   */
  public String getName() {
    return name;
  }

  /** the left entry */
  private Entry leftRef;

  public int getSize() {
    return size.get();
  }

  public ClassID getClassId() {
    return clsid;
  }

  public boolean hasSmallStream() {
    return isSmallSize(size.get());
  }

  /** the right entry */
  private Entry rightRef;

  private String name;

  /**
   * sets the child
   *
   * @param child
   *            the child entry index
   */
  protected void setChild(final int child) {
    childSid.set(child, buffer);
  }

  /**
   * Writes the raw bytes making up the directory entry.
   *
   * @param stream
   *            the output stream to write to
   * @throws IOException
   *             if an IOException occurs
   */
  public void writeEntry(final OutputStream stream)
    throws IOException {
    stream.write(buffer);
  }

  /**
   * Set the index for this DirectoryEntry. The Index is only stored
   * in memory, not written to the record.
   *
   * @param index
   *            the index of the entry
   */
  protected void setIndex(final int index) {
    this.index = index;
  }

  /**
   * Set the Name of this DirectoryEntry
   *
   * @param _name
   *            the new name
   */
  protected void setName(final String _name) {
    // The name is cut to 31 chars, and each char is stored as 2 bytes. The unused slots up to 32
    // are zeroed. For example, "Root Entry" is 10 chars, giving a length field of (10+1)*2 = 22.
    char[] char_array = _name
      .toCharArray();
    int limit = Math.min(char_array.length,
        31);
    name = new String(char_array, 0, limit);

    int offset = 0;
    int index = 0;

    for (; index < limit; index++) {
      new ShortField(offset, (short) char_array[index],
          buffer);
      offset += 2;
    }
    for (; index < 32; index++) {
      new ShortField(offset, (short) 0, buffer);
      offset += 2;
    }

    // note byte size includes trailing zero short (hence the +
    // 1)
    nameLength.set((short) ((limit + 1) * 2),
        buffer);
  }

  /**
   * set the right entry
   *
   * @param right
   *            the right entry, or null
   */
  public void setRight(final Entry right) {
    rightRef = right;
    // Stores the neighbour's index as it is now. A later setIndex on that neighbour does not
    // change this record.
    rightSid.set(
        (right == null) ? -1
            : ((DirectoryEntry) right).getIndex(),
        buffer);
  }

  /**
   * set the Color
   *
   * @param color
   *            the color
   */
  protected void setColor(final byte color) {
    colorField.set(color, buffer);
  }

  /**
   * set the left entry
   *
   * @param left
   *            the left entry, or null
   */
  public void setLeft(final Entry left) {
    leftRef = left;
    leftSid.set(
        (left == null) ? -1
            : ((DirectoryEntry) left).getIndex(),
        buffer);
  }

  public abstract boolean isStorage();

  /**
   * set the entry type
   *
   * @param type
   *            the entry type
   */
  protected void setType(byte type) {
    typeField.set(type, buffer);
  }

  /**
   * Set the size
   *
   * @param size the new size
   */
  protected void setSize(final int size) {
    this.size.set(size, buffer);
  }

  public void setStartSector(final int sector) {
    startSector.set(sector, buffer);
  }

  /**
   * null zeroes the 16 class id bytes at 80-95; otherwise the id is written at offset 80.
   */
  public void setClassId(final ClassID classId) {
    clsid = classId;
    if (classId == null) {
      Arrays.fill(buffer, 80,
          96,
          (byte) 0);
    } else {
      classId.write(buffer, 80);
    }
  }

  protected abstract void buildTree();
}
