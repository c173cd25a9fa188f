/*
 * Receives a file list and an info string through transferActionCalled, checks that the info holds
 * four pipe-separated fields, and runs an external shell script that either checks the files in or
 * deletes them. A check-in hands the grandparent directory of the first file to a check-in script.
 * A delete first copies every key of the ConfigurationTransfer.properties found two levels above
 * the files into a timestamped list file, then passes that file's path to a delete script. Any
 * .jar in the list selects the COMLIB variant of a script, otherwise BIZSYS, and the script output
 * is flagged by whether it contains "FAIL" and trimmed before it goes back to the caller.
 */
package nbss.userclass.cm;

import com.tmax.anylink.dis.plugin.ConfigurationTransferControl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Holds no instance state, so one instance may serve many calls; the shared values are the static
 * logger, version label and script directory.
 */
public class GitCommitDev implements ConfigurationTransferControl {
	private static final Logger logger = Logger.getLogger(GitCommitDev.class.getName());
    /**
     * Printed at the start of every transferActionCalled call so the log shows which build ran.
     */
    private static final String version = "2024-05-20";
    /**
     * Read once at class load from the cmScriptHome system property, falling back to a fixed
     * default; it is both the prefix of every script path and the working directory of every
     * script process.
     */
    private static final String cmScriptHome =  System.getProperty("cmScriptHome", "/home/anylink7/kt_cm_git/script");
	
	/**
	 * Does the host's part: args[0] is the bizSystemId, args[1] the info, the rest are the files.
	 */
	public static void main(String[] args) {
		// Fewer than two arguments throws before any work is done; with exactly two, the file list
		// is empty.
		List<File> fileList = new ArrayList<File>();
		for(int i = 2; i < args.length; i++) {
			fileList.add(new File(args[i]));
		}
		System.out.println(new GitCommitDev().transferActionCalled(fileList, args[0], args[1]));
	}
	
	/**
	 * Validation problems return a fixed hint string without running any script; otherwise the
	 * result is the trimmed script output, or "FAIL" followed by the exception if something threw
	 * before any output was captured.
	 */
	@Override
	public String transferActionCalled(List<File> fileList, String bizSytemId, String info) {
		
		printLog("## CM COMMIT/DELETE START (Version: " + version + ")");
		
		// Starts empty so the catch blocks can tell whether script output was already captured
		// before overwriting it.
		String msg = "";
		String cmdType = "";
		String[] infoArr = null;
		
		printLog("## CM info : [" + info + "]");
		if(null != info && !"".equals(info.trim())) {
			// String.split drops trailing empty fields, so "123|J-1|msg|C|" still gives four
			// parts, while "123|J-1|msg|" gives three and is rejected below.
			infoArr = info.split("\\|");
			printLog("## CM info Arr => " + Arrays.asList(infoArr));
		
			if(infoArr.length != 4) {
				printLog("## CM Check Comment [employeeNo|jira-no|comment|C/D]"); // 사번|지라번호|커밋메세지|[C]커밋 or [D]삭제
				return "Check Comment [employeeNo|jira-no|comment|C/D]";
			}
			
			cmdType = infoArr[3];
			// The comparison is case-sensitive: "c" or "d" is rejected.
			if(!"C".equals(cmdType) && !"D".equals(cmdType)) {
				printLog("## CM Check Comment C/D [employeeNo|jira-no|comment|C/D]");
				return "Check Comment C/D [employeeNo|jira-no|comment|C/D]";
			}
			
		} else {
			printLog("## CM Insert Comment [employeeNo|jira-no|comment|C/D]"); // 사번|지라번호|커밋메세지|[C]커밋 or [D]삭제
			return "Insert Comment [employeeNo|jira-no|comment|C/D]";
		}

		// Rejoins the first three fields without the C/D flag, e.g. "123|J-1|msg text|C" becomes
		// "123|J-1|msg text", which is what the scripts receive.
		String cmInfo = infoArr[0]+"|"+infoArr[1]+"|"+infoArr[2];
			
		// Commit
		if("C".equals(cmdType)) {
			try {
				printLog("## CM COMMIT START");
				printLog("## CM COMMIT size of file list : " + fileList.size());
					
				String rootDir = "";
				boolean hasCommonLib = false;
	
				for (File file : fileList) {
					String fileName = file.getName();
					// A single .jar anywhere in the list sends the whole batch to the COMLIB
					// script.
					if(fileName.endsWith(".jar")) {
						hasCommonLib = true;
					}
					
					printLog("## CM file path is : " + file.getAbsolutePath());
				}//end of for loop fileList
				
				printLog("## CM bizSytemId  :[" + bizSytemId + "]");
				printLog("## CM cmInfo      :[" + cmInfo + "]");
				printLog("## CM hasCommonLib:[" + hasCommonLib + "]");
					
				File fullPath = null;
				File parentFile = null;
				File p_parentFile = null;
				
				// Only the first file sets rootDir, as its grandparent directory. For example,
				// /a/b/c/x.xml gives /a/b. If any existence or absolute check fails, rootDir stays
				// "" and the script receives "/". An empty list throws here, and the outer catch
				// answers with "FAIL" and the exception.
				fullPath =  fileList.get(0);
				if(fullPath.exists()) {
	    			parentFile = fullPath.getParentFile();
	    			if(parentFile!=null && parentFile.exists() && parentFile.isAbsolute()) {
	    				printLog("## CM parentFile path : " + parentFile.getAbsolutePath());
						p_parentFile = parentFile.getParentFile();
	    				if(p_parentFile!=null && p_parentFile.exists() && p_parentFile.isAbsolute()) {
	    					rootDir = p_parentFile.getAbsolutePath();
	        				printLog("## CM p_parentFile path : " + rootDir);
	    				}
	    			}
				}
				
				printLog("## CM shell Call START");
	    		String[] shellReturnStr = callShell(rootDir, bizSytemId, cmInfo, hasCommonLib);
				
				printLog("## CM shell Call END");
				printLog("## CM shellReturnStr : " + shellReturnStr);
				
				// Index 0 is the collected output and index 1 is "TRUE" when that output contains
				// "FAIL", otherwise "FALSE".
				msg = shellReturnStr[0];		
		    	if("FALSE".equals(shellReturnStr[1])) {
		    		String succMsg = "INFO";
		    		// Keeps the text from the last "INFO" onward, e.g. "copy INFO pushed INFO
		    		// done" becomes "INFO done"; without any "INFO" the full output is returned.
		    		if(msg.indexOf(succMsg)>=0) {
		        		msg = msg.substring(msg.lastIndexOf(succMsg), msg.length());
		    			printLog("####CM msg=["+msg+"]"); 
	    			}
	    		} else {
	        		String failMsg = "FAIL";
	        		// Same trimming keyed on the last "FAIL", so the caller sees the final failure
	        		// text rather than all the script chatter.
	        		if(msg.indexOf(failMsg)>=0) {
	        			msg = msg.substring(msg.lastIndexOf(failMsg), msg.length());
	        			printLog("## CM msg=["+msg+"]");
	        		}    			
		    	}					
				printLog("## CM shell Call END");
				printLog("## CM END");
			} catch(Exception e) {
				e.printStackTrace();
				printLog("## CM COMMIT ERR e=" + e.getMessage()); 
					
				// The message is replaced only when no script output was stored yet, so output
				// captured before the exception is kept.
				if(null == msg || "".equals(msg)) {
					printLog("## CM Exception map not init"); 
					msg = "FAIL " + e;
				}			
			}

		} else if("D".equals(cmdType)) { // Delete
			try {
				printLog("## CM_DelCommit START");
				printLog("## CM_DelCommit size of file list : " + fileList.size());
					
				String fileName = "";
				msg = "";
					
				String configTransPropPathName = ""; // ConfigurationTransfer.properties file path
				String configTransPropPath = ""; // directory of ConfigurationTransfer.properties
				
				boolean hasCommonLib = false;
					
				for (File file : fileList) {
					fileName = file.getName();
					printLog("## CM_DelCommit file path is : " + file.getAbsolutePath());
					printLog("## CM_DelCommit fileName is : " + fileName);
						
					// Each file's grandparent is taken, and the last file in the list wins. A file
					// with no grandparent throws here, and the outer catch ends the delete with
					// "FAIL" and the exception.
					configTransPropPathName = file.getParentFile().getParentFile().getAbsolutePath()+File.separator+"ConfigurationTransfer.properties";
					// This grandparent directory is where the undeploy list file is written and
					// where the properties file is read.
					configTransPropPath = file.getParentFile().getParentFile().getAbsolutePath();
					
					if(fileName.endsWith(".jar")) {
						hasCommonLib = true;
					}
				}//end of for loop fileList

				// The name has one-second resolution, so two deletes in the same second target the
				// same file and the later one overwrites it.
				String undeployLstFileName = getYYYYMMDDHHMISS() + "_undeployFileList.properties";
				// A read failure on the properties file propagates and ends the delete with
				// "FAIL"; a write failure is only logged inside, and the script still runs.
				makeUndeployListFile(configTransPropPath, undeployLstFileName, configTransPropPathName);
				printLog("## CM_DelCommit ConfigurationTransfer.properties=>["+configTransPropPathName+"]");									
				
				// shell script call start
				printLog("## CM_DelCommit bizSystemId:[" + bizSytemId + "]");
				
				printLog("## CM_DelCommit shell Call START");
				// Passes the full path of the list file just written, not the directory.
				String[] shellReturnStr = callShellUndeploy(configTransPropPath+File.separator+undeployLstFileName, bizSytemId, cmInfo, hasCommonLib);
				printLog("## CM_DelCommit shell Call END");
				printLog("## CM_DelCommit shellReturnStr : " + shellReturnStr);
				
				msg = shellReturnStr[0];		
		    	if("FALSE".equals(shellReturnStr[1])) {
		    		String succMsg = "INFO";
		    		if(msg.indexOf(succMsg)>=0) {
		    			msg = msg.substring(msg.lastIndexOf(succMsg), msg.length());
		    			printLog("## CM_DelCommit msg=["+msg+"]"); 
	    			}
	    		} else {
	    			String failMsg = "FAIL";
	        		if(msg.indexOf(failMsg)>=0) {
	        			msg = msg.substring(msg.lastIndexOf(failMsg), msg.length());
	        			printLog("## CM_DelCommit msg=["+msg+"]");
	        		}
		    	}					
					
				printLog("## CM_DelCommit shell Call END");
				printLog("## CM_DelCommit END");
				// shell script call end							
			} catch(Exception e) {
				e.printStackTrace();
				printLog("## CM_DelCommit ERR e=" + e.getMessage());
				if(null == msg || "".equals(msg)) {
					printLog("## CM_DelCommit Exception map not init");
					msg = "FAIL " + e;
				}	
			}
		} // end of if else
		// After an exception, msg is "FAIL" and the exception.
		return msg;
	}
	
	/**
	 * Both branches build the same sh -c command and differ only in the script name and the fourth
	 * argument, COMLIB or BIZSYS. The returned pair is the output text and the "TRUE"/"FALSE"
	 * failure flag.
	 */
	private String[] callShell(String rootDir, String bizSystemId, String info, boolean hasCommonLib) {

		if(hasCommonLib) { // 공통라이브러리 (check-in-comlib)
			
			StringBuffer sb = new StringBuffer();
			List<String> cmd1 = new ArrayList<String>();
			cmd1.add("/bin/sh");
			cmd1.add("-c");

			String svnParam = info;
			// Used only for the log line; the command actually run is assembled separately below.
			String cmdStr = "sh " + cmScriptHome + "/check-in-comlib.sh" + " \"" + rootDir + "/" +"\" " + "\"" + svnParam + "\" "  + "\"" + bizSystemId + "\"" + " " + "\"COMLIB\"" ;
			// arguments are passed as positional parameters so the shell does not interpret them
			cmd1.add("sh " + cmScriptHome + "/check-in-comlib.sh \"$1\" \"$2\" \"$3\" \"COMLIB\"");
			// With sh -c, the first word after the command string becomes $0, so the three values
			// that follow land in $1, $2 and $3.
			cmd1.add("sh");
			cmd1.add(rootDir + "/");
			cmd1.add(svnParam);
			cmd1.add(String.valueOf(bizSystemId));
			printLog("## CM cmdStr=" + cmdStr);
			
			ProcessBuilder pb = null;
			Process p = null;
			try {
				pb = new ProcessBuilder();
				// Merges stderr into stdout, so a "FAIL" written to either stream is seen, and one
				// stream is enough to drain.
				pb.redirectErrorStream(true);
				// Runs the script from its own directory, so relative paths inside it resolve
				// there.
				pb.directory(new File(cmScriptHome));
				pb.command(cmd1);
				
				p = pb.start();
				InputStreamReader wisr = new InputStreamReader(p.getInputStream());
				BufferedReader wibr = new BufferedReader(wisr);
				String lineRead;
				// Lines are appended without separators, e.g. "step1" and "INFO ok" become
				// "step1INFO ok".
				while ((lineRead = wibr.readLine()) != null) {
					sb.append(lineRead);
					printLog("## lineRead=" + lineRead);
				} // end of while

				try {
					// Called only after the output has been read to its end; the exit code is not
					// read, so the flag depends on the text alone.
					p.waitFor();
				} catch (InterruptedException e) {
					printLog("## Interrupted Exception");
					e.printStackTrace();
				} 
				p.destroy();
			} catch (IOException e) {
				printLog("## IO Exception");
				e.printStackTrace();
				sb.append("FAIL " + e.getMessage());
			}
			
			// If the process could not start, the output is the "FAIL" line added above, so the
			// flag becomes "TRUE".
			String returnStr1 = sb.toString();
			String returnStr2 = "FALSE";

			// Any occurrence counts, including one inside a longer word or a file name in the
			// output.
			if(returnStr1.indexOf("FAIL")>=0) {
				returnStr2 = "TRUE";
			}

			printLog("## returnStr1 = " + returnStr1);
			printLog("## returnStr2 = " + returnStr2);
					
			return new String[]{returnStr1, returnStr2};
					
		} else { // hasCommonLib = false 일반
					
			// Same sequence as the branch above, but runs check-in-bizsys.sh with "BIZSYS" as the
			// fourth argument.
			StringBuffer sb = new StringBuffer();
			List<String> cmd1 = new ArrayList<String>();
			cmd1.add("/bin/sh");
			cmd1.add("-c");
		
			String svnParam = info;
			String cmdStr = "sh " + cmScriptHome + "/check-in-bizsys.sh"  + " \"" + rootDir + "/" + "\" " + "\"" + svnParam + "\" " + "\"" + bizSystemId + "\"" + " " + "\"BIZSYS\"";
			// arguments are passed as positional parameters so the shell does not interpret them
			cmd1.add("sh " + cmScriptHome + "/check-in-bizsys.sh \"$1\" \"$2\" \"$3\" \"BIZSYS\"");
			cmd1.add("sh");
			cmd1.add(rootDir + "/");
			cmd1.add(svnParam);
			cmd1.add(String.valueOf(bizSystemId));
			printLog("### CM cmdStr=" + cmdStr);
					
			ProcessBuilder pb = null;
			Process p = null;
			try {
				pb = new ProcessBuilder();
				pb.redirectErrorStream(true);
				pb.directory(new File(cmScriptHome));
				pb.command(cmd1);
						
				p = pb.start();
				InputStreamReader wisr = new InputStreamReader(p.getInputStream());
				BufferedReader wibr = new BufferedReader(wisr);
				String lineRead;
				while ((lineRead = wibr.readLine()) != null) {
					sb.append(lineRead);
					printLog("## lineRead=" + lineRead);
				} // end of while
				try {
					p.waitFor();
				} catch (InterruptedException e) {
					printLog("## Interrupted Exception");
					e.printStackTrace();
				}
				p.destroy();
			} catch (IOException e) {
				printLog("## IO Exception");
				e.printStackTrace();
				sb.append("FAIL " + e.getMessage());
			}
					
			String returnStr1 = sb.toString();
			String returnStr2 = "FALSE";
					
			if(returnStr1.indexOf("FAIL")>=0) {
				returnStr2 = "TRUE";
			}
					
			printLog("## returnStr1 = " + returnStr1);
			printLog("## returnStr2 = " + returnStr2);

			return new String[]{returnStr1, returnStr2};
					
		} // end of if else
	}
	
	/**
	 * Writes every key of ConfigurationTransfer.properties as "key=1" and drops the values. Key
	 * order follows the Properties hash order, not the file order. If the source cannot be read,
	 * it throws and no list file is written.
	 */
	private void makeUndeployListFile(String filePath, String fileName, String configTransPropPathName) throws IOException {
		
		// Loaded before the target file is created, so a missing source leaves no empty list file
		// behind.
		Properties props = load_file(configTransPropPathName);

		File undeployLstFile = null;
		FileWriter fw = null;
		BufferedWriter bw = null;
		
		try {
			
			undeployLstFile = new File(filePath, fileName);
			// Returns false if the file already exists; the FileWriter below then truncates and
			// overwrites it.
			undeployLstFile.createNewFile();
			
			fw = new FileWriter(undeployLstFile);
			bw = new BufferedWriter(fw);
			
			for(Iterator it = props.keySet().iterator(); it.hasNext();) {
				String undeployFile = (String)it.next();
				
				bw.write(undeployFile+"=1");
				bw.write(System.lineSeparator());
				// Flushes after each line, so whatever was written before a failure is already in
				// the file.
				bw.flush();
			}
			
			// Closing the BufferedWriter also closes the FileWriter under it, so the following
			// close has no effect; the null assignments keep the finally block from closing them
			// again.
			bw.close();
			bw = null;
			
			fw.close();
			fw = null;
			
		} catch(Exception e) {
			printLog("## CM_DelCommit Exception : " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Only reached with non-null writers when an exception cut the normal close path
			// short.
			if(bw != null) {
				try {
					bw.close();
					bw = null;
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
			if(fw != null) {
				try {
					fw.close();
					fw = null;
				}catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads the file as UTF-8. A missing or unreadable file throws.
	 */
	public Properties load_file(String PROP_PATH_NAME) throws IOException {
		Properties props = new Properties();

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		try {
			
			fis = new FileInputStream(PROP_PATH_NAME);
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);
			// Properties.load applies the standard rules: comment lines are skipped, escapes are
			// decoded, and a repeated key keeps its last value.
			props.load(br);
			
			br.close();
			br = null;
			
			isr.close();
			isr = null;
			
			fis.close();
			fis = null;
			
		} catch(FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes whatever is still open after an exception, from the outer reader inward; each
			// close failure is only printed.
			if(br != null) {
				try {
					br.close();
					br = null;
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
			if(isr != null) {
				try {
					isr.close();
					isr = null;
				}catch(IOException e) {
					e.printStackTrace();
				}
			}
			if(fis != null) {
				try {
					fis.close();
					fis = null;
				}catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
		return props;
	}	

	/**
	 * Mirrors callShell, but always runs del-commit.sh with the list file path as $1; the flag
	 * chooses only the fourth argument, COMLIB or BIZSYS, and the returned pair has the same
	 * meaning.
	 */
	private String[] callShellUndeploy(String undeployFilePath, String bizSystemId, String info, boolean isCommonLib) {
		
		if(isCommonLib) { //공통라이브러리 (del-commit)
			
			StringBuffer sb = new StringBuffer();
					
			List<String> cmd1 = new ArrayList<String>();
			cmd1.add("/bin/sh");
			cmd1.add("-c");
			
			String svnParam = info;
			// Used only for the log line; the command actually run is assembled separately below.
			String cmdStr = "sh " + cmScriptHome + "/del-commit.sh \"" + undeployFilePath + "\" " + "\"" + svnParam + "\" " + "\"" + bizSystemId + "\"" + " " + "\"COMLIB\"" ;
			// arguments are passed as positional parameters so the shell does not interpret them
			cmd1.add("sh " + cmScriptHome + "/del-commit.sh \"$1\" \"$2\" \"$3\" \"COMLIB\"");
			// Fills $0 so the list path, info and system id become $1, $2 and $3.
			cmd1.add("sh");
			cmd1.add(undeployFilePath);
			cmd1.add(svnParam);
			cmd1.add(String.valueOf(bizSystemId));
			printLog("## CM cmdStr=" + cmdStr);
			
			ProcessBuilder pb = null;
			Process p = null;
			try {
				pb = new ProcessBuilder();
				pb.redirectErrorStream(true);
				pb.directory(new File(cmScriptHome));
				pb.command(cmd1);
						
				p = pb.start();
				InputStreamReader wisr = new InputStreamReader(p.getInputStream());
				BufferedReader wibr = new BufferedReader(wisr);
				String lineRead;
				while ((lineRead = wibr.readLine()) != null) {
					sb.append(lineRead);
					printLog("## lineRead=" + lineRead);
				} // end of while

				try {
				    p.waitFor();
				} catch (InterruptedException e) {
					printLog("## Interrupted Exception");
				    e.printStackTrace();
				}
				p.destroy();
			} catch (IOException e) {
				printLog("## IO Exception");
				e.printStackTrace();
				sb.append("FAIL " + e.getMessage());
			}
					
			String returnStr1 = sb.toString();
			String returnStr2 = "FALSE";
			
			// As in callShell, "FAIL" anywhere in the concatenated output, or in a start error,
			// flags failure.
			if(returnStr1.indexOf("FAIL")>=0) {
				returnStr2 = "TRUE";
			}

			printLog("## returnStr1 = " + returnStr1);
			printLog("## returnStr2 = " + returnStr2);
			
			return new String[]{returnStr1, returnStr2};
			
		} else { // isCommonLib = false 일반
			
			// Same as the branch above with "BIZSYS" as the fourth argument.
			StringBuffer sb = new StringBuffer();
	
			List<String> cmd1 = new ArrayList<String>();
			cmd1.add("/bin/sh");
			cmd1.add("-c");
	
			String svnParam = info;
			String cmdStr = "sh " + cmScriptHome + "/del-commit.sh \"" + undeployFilePath + "\" " + "\"" + svnParam + "\" " + "\"" + bizSystemId +  "\"" +  " " + "\"BIZSYS\"" ;
			// arguments are passed as positional parameters so the shell does not interpret them
			cmd1.add("sh " + cmScriptHome + "/del-commit.sh \"$1\" \"$2\" \"$3\" \"BIZSYS\"");
			cmd1.add("sh");
			cmd1.add(undeployFilePath);
			cmd1.add(svnParam);
			// String.valueOf turns a null id into the text "null" rather than a null list element.
			cmd1.add(String.valueOf(bizSystemId));
			printLog("## CM cmdStr=" + cmdStr);
					
			ProcessBuilder pb = null;
			Process p = null;
			try {
				pb = new ProcessBuilder();
				pb.redirectErrorStream(true);
				pb.directory(new File(cmScriptHome));
				pb.command(cmd1);
						
				p = pb.start();
				InputStreamReader wisr = new InputStreamReader(p.getInputStream());
				BufferedReader wibr = new BufferedReader(wisr);
				String lineRead;
				while ((lineRead = wibr.readLine()) != null) {
					sb.append(lineRead);
					printLog("## lineRead=" + lineRead);
				} // end of while

				try {
				    p.waitFor();
				} catch (InterruptedException e) {
					printLog("## Interrupted Exception");
				    e.printStackTrace();
				}
				p.destroy();
			} catch (IOException e) {
				printLog("## IO Exception");
				e.printStackTrace();
				sb.append("FAIL " + e.getMessage());
			}
					
			String returnStr1 = sb.toString();
			String returnStr2 = "FALSE";
			
			if(returnStr1.indexOf("FAIL")>=0) {
				returnStr2 = "TRUE";
			}

			printLog("## returnStr1 = " + returnStr1);
			printLog("## returnStr2 = " + returnStr2);
			
			return new String[]{returnStr1, returnStr2};
		}
	}
	
    /**
     * Both flags are fixed to true, so every message goes to stdout and to java.util.logging at
     * INFO level.
     */
    private void printLog(String log)
    {
    	boolean isSysout = true;
    	boolean isLogger = true;
        if (isSysout)
            System.out.println(log);
        if (isLogger)
            logger.info(log);
    }
    
    /**
     * Builds a 14-digit local timestamp, year then month, day, hour, minute and second, used as a
     * sortable file-name prefix.
     */
    private String getYYYYMMDDHHMISS() {
		Calendar cal = Calendar.getInstance();
		
		int yyyy = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, so the raw value for March is 2 and the +1 gives 3.
		int mm = cal.get(Calendar.MONTH)+1;
		int dd = cal.get(Calendar.DAY_OF_MONTH);
		int hh = cal.get(Calendar.HOUR_OF_DAY);
		int mi = cal.get(Calendar.MINUTE);
		int ss = cal.get(Calendar.SECOND);
		
		String yyyyStr = String.valueOf(yyyy);
		
		// Pads to two digits: month 3 becomes "03", minute 7 becomes "07", while 12 stays "12".
		String mmStr = mm<=9?("0" + String.valueOf(mm)):String.valueOf(mm);
		String ddStr = dd<=9?("0" + String.valueOf(dd)):String.valueOf(dd);
		
		String hhStr = hh<=9?("0" + String.valueOf(hh)):String.valueOf(hh);
		String miStr = mi<=9?("0" + String.valueOf(mi)):String.valueOf(mi);
		String ssStr = ss<=9?("0" + String.valueOf(ss)):String.valueOf(ss);
		
		return yyyyStr + mmStr + ddStr + hhStr + miStr + ssStr;
	}
}
