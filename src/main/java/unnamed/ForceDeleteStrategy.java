/*
 * Commons IO delete strategy that deletes through FileUtils.forceDelete, which also removes
 * directories recursively.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileDeleteStrategy;
import org.apache.commons.io.FileUtils;

public final class ForceDeleteStrategy extends FileDeleteStrategy {
	@Override
	public boolean doDelete(File file) throws IOException {
		FileUtils.forceDelete(file);
		// Failures surface as an IOException from forceDelete, so false is never returned.
		return true;
	}

	public ForceDeleteStrategy(String name) {
		super(name);
	}
}
