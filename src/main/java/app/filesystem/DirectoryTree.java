package app.filesystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A storage entry that holds child entries and arranges them into a tree.
 */
public class DirectoryTree extends DirectoryEntry {

  /**
   * Class encapsulates logic to compare DirectoryEntry names.
   */
  public static class EntryNameComparator implements Comparator {

    /**
     * Orders entries by name length first. Among names of equal
     * length, "_VBA_PROJECT" and names starting with "__" come after
     * the other names; otherwise names are compared ignoring case.
     *
     * @param a
     *            the first DirectoryEntry
     * @param b
     *            the second DirectoryEntry
     * @return a negative number if a comes first, a positive number
     *         if b comes first
     */
    public int compareEntries(final DirectoryEntry a,
        final DirectoryEntry b) {
      final String a_name = a.getName();
      final String b_name = b.getName();
      // Shorter names always sort first, whatever their content; for example "AB" comes before
      // "__A".
      int diff = a_name.length() - b_name.length();

      if (diff == 0) {
        if (a_name.compareTo("_VBA_PROJECT") != 0) {
          if (b_name.compareTo("_VBA_PROJECT") == 0) {
            return -1;
          }
          if (a_name.startsWith("__") && b_name.startsWith("__")) {
            return a_name.compareToIgnoreCase(b_name);
          }
          if (!a_name.startsWith("__")) {
            if (b_name.startsWith("__")) {
              return -1;
            }
            return a_name.compareToIgnoreCase(b_name);
          }
        }
        // This is reached when a is "_VBA_PROJECT", or when a starts with "__" and b does not. In
        // both cases a sorts after b.
        diff = 1;
      }
      return diff;
    }

    @Override
    public int compare(final Object a, final Object b) {
      return compareEntries((DirectoryEntry) a,
          (DirectoryEntry) b);
    }

    /**
     * Equal only to itself.
     */
    @Override
    public boolean equals(final Object o) {
      return this == o;
    }
  }

  /** the children of this node */
  private List entries;

  /** names of the children */
  private Set names;

  /**
   * Construct a storage entry with the given name
   */
  public DirectoryTree(final String name) {
    super();
    entries = new ArrayList();
    names = new HashSet();
    setName(name);
    setSize(0);
    // Type 1 marks a storage here; StreamEntry uses 2 and RootDirectoryEntry uses 5.
    setType((byte) 1);
    setStartSector(0);
    setColor((byte) 1);
  }

  @Override
  protected void buildTree() {
    // With no children, the child index keeps the -1 set by the constructor.
    if (entries.size() > 0) {
      final DirectoryEntry[] _entries = (DirectoryEntry[]) entries
        .toArray(new DirectoryEntry[0]);
      int midpoint;

      Arrays.sort(_entries, new EntryNameComparator());
      midpoint = _entries.length / 2;
      // setChild, setLeft and setRight read getIndex() at call time, so every entry must already
      // have its index.
      setChild(_entries[midpoint].getIndex());
      _entries[0].setLeft(null);
      _entries[0].setRight(null);
      for (int j = 1; j < midpoint; j++) {
        _entries[j].setLeft(_entries[j - 1]);
        _entries[j].setRight(null);
      }
      // With one entry, midpoint is 0 and that entry gets neither neighbour.
      if (midpoint != 0) {
        _entries[midpoint].setLeft(_entries[midpoint - 1]);
      }
      DirectoryEntry last = _entries[midpoint];
      if (midpoint != _entries.length - 1) {
        DirectoryEntry parent = _entries[midpoint];

        // entries after the midpoint form a chain of right children
        for (int j = midpoint + 1; j < _entries.length - 1; j++) {
          parent.setRight(_entries[j]);
          _entries[j].setLeft(null);
          parent = _entries[j];
        }
        parent.setRight(_entries[_entries.length - 1]);
        _entries[_entries.length - 1].setLeft(null);
        last = _entries[_entries.length - 1];
      }
      last.setRight(null);
    }
  }

  @Override
  public boolean isStorage() {
    return true;
  }

  /**
   * Add an entry
   *
   * @param entry
   *            the new entry
   *
   * @exception IOException
   *                on duplicate entry names
   */
  public void addEntry(final DirectoryEntry entry)
    throws IOException {
    final String name = entry.getName();

    // Names are compared exactly, so "Foo" and "foo" both pass even though the comparator ignores
    // case. On a duplicate, both collections stay unchanged.
    if (names.contains(name)) {
      throw new IOException(
          "Duplicate name \"" + name + "\"");
    }
    names.add(name);
    entries.add(entry);
  }

  /**
   * For iterative access to the child nodes of this tree.
   *
   * @return an Iterator over all the children of this tree.
   **/
  public Iterator iterator() {
    return entries.iterator();
  }
}
