package app.filesystem;

/**
 * An entry that can stand as the left or right neighbour of a DirectoryEntry.
 */
public interface Entry {
}
