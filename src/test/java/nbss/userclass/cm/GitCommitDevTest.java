/*
 * Drives the hook's transferActionCalled the way the host calls it, with files made in a per-test
 * temporary folder, and checks the result by running git against the repository named by
 * CM_GIT_REPO. The files helper builds the input list and the git helper reads back trees and
 * commit subjects. Every check-in test uses a bizSystemId suffixed with this run's timestamp, so
 * earlier runs against the same repository do not collide.
 */
package nbss.userclass.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Calls the hook as the host does. Surefire points cmScriptHome at stubs/script and CM_GIT_REPO at
 * a repository under target/; each test checks in under its own bizSystemId for this run.
 */
public class GitCommitDevTest {
	/**
	 * Fixed once per JVM and shared by every test, so ids like "biz" + run are new in each run.
	 */
	private static final String run = String.valueOf(System.currentTimeMillis());

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final GitCommitDev hook = new GitCommitDev();

	@Test
	public void refusesBadInfo() {
		List<File> none = Collections.emptyList();
		// Null or blank info both give the insert message.
		assertEquals("Insert Comment [employeeNo|jira-no|comment|C/D]", hook.transferActionCalled(none, "x", null));
		assertEquals("Insert Comment [employeeNo|jira-no|comment|C/D]", hook.transferActionCalled(none, "x", "  "));
		// Info needs exactly four non-empty fields: an empty fourth or a fifth field both fail.
		assertEquals("Check Comment [employeeNo|jira-no|comment|C/D]", hook.transferActionCalled(none, "x", "a|b|c|"));
		assertEquals("Check Comment [employeeNo|jira-no|comment|C/D]", hook.transferActionCalled(none, "x", "a|b|c|d|C"));
		// The flag is case-sensitive, so "c" is refused.
		assertEquals("Check Comment C/D [employeeNo|jira-no|comment|C/D]", hook.transferActionCalled(none, "x", "a|b|c|c"));
	}

	@Test
	public void checksInBizSystemFilesOnceOnly() throws IOException {
		String id = "biz" + run;
		List<File> files = files("root/res/a.xml", "root/res/b.xml");
		assertTrue(hook.transferActionCalled(files, id, "1001|JIRA-1|first|C").startsWith("INFO"));
		// The leading root directory is dropped: root/res/a.xml is stored as
		// BIZSYS/<id>/res/a.xml.
		assertEquals("BIZSYS/" + id + "/res/a.xml\nBIZSYS/" + id + "/res/b.xml", git("ls-tree", "-r", "--name-only", "HEAD", "BIZSYS/" + id));
		// The commit subject is the first three fields, without the C/D flag.
		assertEquals("1001|JIRA-1|first", git("log", "-1", "--format=%s"));
		// Checking in the same files under the same id again fails.
		assertTrue(hook.transferActionCalled(files, id, "1001|JIRA-1|again|C").startsWith("FAIL"));
	}

	@Test
	public void checksInCommonLibrary() throws IOException {
		String id = "lib" + run;
		assertTrue(hook.transferActionCalled(files("root/res/a.xml", "root/lib/common.jar"), id, "1002|JIRA-2|lib|C").startsWith("INFO"));
		// A jar in the list sends the whole set under COMLIB instead of BIZSYS.
		assertEquals("COMLIB/" + id + "/lib/common.jar\nCOMLIB/" + id + "/res/a.xml", git("ls-tree", "-r", "--name-only", "HEAD", "COMLIB/" + id));
	}

	@Test
	public void deletesListedFiles() throws IOException {
		String id = "del" + run;
		// A non-ASCII name checks that paths survive in UTF-8 through git and the list file.
		List<File> files = files("root/res/a.xml", "root/res/\ud55c\uae00.xml");
		assertTrue(hook.transferActionCalled(files, id, "1003|JIRA-3|add|C").startsWith("INFO"));
		File root = new File(temp.getRoot(), "root");
		// Keys are paths relative to root; the D call reads this file.
		Files.write(new File(root, "ConfigurationTransfer.properties").toPath(), Arrays.asList("res/a.xml=x", "res/\ud55c\uae00.xml=y"), StandardCharsets.UTF_8);

		assertTrue(hook.transferActionCalled(files, id, "1003|JIRA-3|remove|D").startsWith("INFO"));
		// Matches fourteen digits followed by the suffix, and exactly one such file is expected.
		File[] lists = root.listFiles((dir, name) -> name.matches("\\d{14}_undeployFileList\\.properties"));
		assertEquals(1, lists.length);
		List<String> lines = Files.readAllLines(lists[0].toPath(), StandardCharsets.UTF_8);
		// Sorted because the line order of the written list is not fixed.
		Collections.sort(lines);
		assertEquals(Arrays.asList("res/a.xml=1", "res/\ud55c\uae00.xml=1"), lines);
		// Empty output means nothing is left under res.
		assertEquals("", git("ls-tree", "-r", "--name-only", "HEAD", "BIZSYS/" + id + "/res"));
		assertEquals("1003|JIRA-3|remove", git("log", "-1", "--format=%s"));
	}

	@Test
	public void failsForEmptyList() {
		assertTrue(hook.transferActionCalled(new ArrayList<File>(), "x", "1004|JIRA-4|none|C").startsWith("FAIL"));
	}

	/**
	 * Each file holds its own path, so contents differ between files.
	 */
	private List<File> files(String... paths) throws IOException {
		List<File> files = new ArrayList<File>();
		for (String path : paths) {
			File file = new File(temp.getRoot(), path);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), path.getBytes(StandardCharsets.UTF_8));
			files.add(file);
		}
		return files;
	}

	private static String git(String... args) throws IOException {
		// core.quotepath=off keeps non-ASCII paths unescaped in git output.
		List<String> cmd = new ArrayList<String>(Arrays.asList("git", "-c", "core.quotepath=off", "-C", System.getenv("CM_GIT_REPO")));
		cmd.addAll(Arrays.asList(args));
		// The \A delimiter reads all output as one token; with no output, hasNext is false and ""
		// is returned.
		Scanner out = new Scanner(new ProcessBuilder(cmd).start().getInputStream(), "UTF-8").useDelimiter("\\A");
		return out.hasNext() ? out.next().trim() : "";
	}
}
