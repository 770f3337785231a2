package com.hp.autopassj.ui.server.uihandler;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProxySettingsTest {

	@Rule
	public TemporaryFolder m_dataDir = new TemporaryFolder();

	@Test
	public void savedSettingsAreReadBack() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("autopass.group", "PROXY_TEST");
		properties.setProperty("autopass.pd.file", "conf/product.pd");
		properties.setProperty("autopass.data.dir", m_dataDir.getRoot().getPath());
		String group = new AutopassJ(properties).getAutopassGroup();
		m_dataDir.newFile("HttpProxy.properties");
		DirectAccess stub = new DirectAccess();
		Request save = new Request();
		save.setCurrentScrID(11);
		save.setRequestID(2);
		save.put("PROXY", new HttpProxy("localhost", 3128, "false"));
		stub.processRequest(save, group);
		Request read = new Request();
		read.setCurrentScrID(11);
		read.setRequestID(3);
		HttpProxy proxy = (HttpProxy) stub.processRequest(read, group).get("PROXY");
		assertEquals("localhost", proxy.getHostName());
		assertEquals(3128, proxy.getPort());
		assertEquals("false", proxy.getProxyReqd());
	}
}
