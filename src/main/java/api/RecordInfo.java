/*
 * Read-only view of a record: its provider, key, name and description.
 */
package api;

import provider.InfoProvider;

public interface RecordInfo {

	public InfoProvider getProvider();

	public String getKey();

	public String getName();

	public String getDescription();

}
