package com.hp.autopassj.ui.server.uihandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.stubs.PdsStandInServer;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.Request;
import com.sun.net.httpserver.HttpServer;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrderFlowTest {

	@Rule
	public TemporaryFolder m_dataDir = new TemporaryFolder();

	@Test
	public void orderNumberReachesTheServiceAndComesBackRefused() throws Exception {
		HttpServer server = PdsStandInServer.start(0);
		try {
			Properties properties = new Properties();
			properties.setProperty("autopass.group", "ORDER_FLOW_TEST");
			properties.setProperty("autopass.pd.file", "conf/product.pd");
			properties.setProperty("autopass.data.dir", m_dataDir.getRoot().getPath());
			properties.setProperty("autopass.pds.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
			AutopassJ autopassJ = new AutopassJ(properties);
			Request request = new Request();
			request.setCurrentScrID(2);
			request.setRequestID(101);
			request.put("ORDER_NUMBER", "ORD123");
			request.put("PDFPATH", autopassJ.getProductDefinitionPath());
			new DirectAccess().processRequest(request, autopassJ.getAutopassGroup());
			fail("the stand-in service must refuse the order");
		} catch (AutopassJException e) {
			assertEquals(30, e.getAutopassJErrorDetails().getErrorCode());
		} finally {
			server.stop(0);
		}
	}
}
