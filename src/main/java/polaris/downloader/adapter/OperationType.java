package polaris.downloader.adapter;

// Operation codes passed to FileOperationTask.
public final class OperationType
{
  /**
   * Compared with == in FileOperationTask, so the two values must stay distinct.
   */
  public static final int COPY = 1;
  public static final int DELETE = 2;

  protected OperationType() {}
}
