/*
 * Process-wide holder for the demo's shared state: the loaded properties, the AutopassJ client
 * built from them, the main window, and a File set through setPdFile. One instance is created
 * eagerly and returned by getInstance. loadFromFile replaces the properties and the client, and
 * AutopassUI registers itself through setMainFrame once it is built. The fields are plain,
 * unsynchronized references.
 */
package com.hp.autopass.ui;

import com.hp.autopassj.common.util.FileUtils;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Properties;

public class ContextManager {

	private File			m_pdFile		= null;
	private Properties 		m_properties 	= null;
	private AutopassJ 		m_autopassJ;
	/**
	 * Created when the class loads. setContextManager can replace it, which changes what every
	 * later getInstance call returns.
	 */
	private static ContextManager m_contextMgr = new ContextManager();
	private AutopassUI		m_mainFrame;
	
	public AutopassUI getMainFrame() {
		return m_mainFrame;
	}

	public void setMainFrame(AutopassUI argMainFrame) {
		this.m_mainFrame = argMainFrame;
	}

	private ContextManager() {
		super();
	}
	
	protected void setContextManager(ContextManager argContextMgr) {
		m_contextMgr = argContextMgr;		
	}

	public static ContextManager getInstance() {
		return m_contextMgr;
	}
	
	public File getPdFile() {
		return m_pdFile;
	}

	public void setPdFile(File argPdFile) {
		m_pdFile = argPdFile;
	}

	public AutopassJ getAutopassJ() {
		return m_autopassJ;
	}

	public void setAutopassJ(AutopassJ argAutopassJ) {
		m_autopassJ = argAutopassJ;
	}

	public Properties getProperties() {
		return m_properties;
	}

	public void setProperties(Properties argProperties) {
		m_properties = argProperties;
	}
	
	/**
	 * If AutopassJ creation throws, the trace is printed and m_autopassJ keeps its previous value,
	 * while m_properties already holds the new file's contents.
	 */
	public void loadFromFile(File argFile) {
		m_properties = loadProperties(argFile);
		try {
			m_autopassJ = new AutopassJ(m_properties);
			// combined license model flags
			m_autopassJ.setLicenseModel(7);
		} catch (AutopassJException argException) {
			argException.printStackTrace();
		}
	}
	
	/**
	 * Copies the whole file into memory and loads the Properties from that copy; loading from a
	 * byte stream decodes it as ISO 8859-1. Any exception, including a missing or null file, is
	 * printed, and whatever was read so far (possibly nothing) is returned, so the result is never
	 * null.
	 */
	public static Properties loadProperties(File argFile) {
		Properties prop = new Properties();
		try {
			FileInputStream fis = new FileInputStream(argFile);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			FileUtils.copy(fis, baos);
			fis.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			prop.load(bais);
			bais.close();
			PrintStream printStream = new PrintStream(baos);
			String debugText = new String(baos.toByteArray());
		} catch (Exception argE) {
			argE.printStackTrace();
		}
		return prop;
	}
}
