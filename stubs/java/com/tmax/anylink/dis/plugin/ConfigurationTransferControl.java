/*
 * Stand-in for the host's interface. The configuration-transfer server that loads the hook hands
 * in the real one; this holds only the member that the hook implements, so that the project builds
 * and runs without the server. It is left out of the packaged jar.
 */
package com.tmax.anylink.dis.plugin;

import java.io.File;
import java.util.List;

public interface ConfigurationTransferControl {
	String transferActionCalled(List<File> fileList, String bizSytemId, String info);
}
