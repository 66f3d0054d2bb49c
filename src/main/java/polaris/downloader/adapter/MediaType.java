/*
 * Media kinds MediaAdapter checks; ALL matches neither of its branches.
 */
package polaris.downloader.adapter;

public enum MediaType
{
  IMAGE, VIDEO, ALL;
}
