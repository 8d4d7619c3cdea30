package file.io;

/**
 * Listener handed to FileUtils.copyFile; the copy reports nothing to it.
 */
public interface FileCopyListener {
}
