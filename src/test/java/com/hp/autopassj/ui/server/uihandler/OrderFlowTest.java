package com.hp.autopassj.ui.server.uihandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.stubs.PdsStandInServer;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.screen.Confirmation;
import com.hp.autopassj.ui.screen.InformationSummary;
import com.hp.autopassj.ui.screen.PasswordCenterInformation;
import com.hp.autopassj.ui.screen.RequestorInfo;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.util.Properties;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrderFlowTest {

	@Rule
	public TemporaryFolder m_dataDir = new TemporaryFolder();

	private AutopassJ autopassJ(final String argPdsURL) throws Exception {
		Properties properties = new Properties();
		properties.setProperty("autopass.group", "ORDER_FLOW_TEST");
		properties.setProperty("autopass.pd.file", "conf/product.pd");
		properties.setProperty("autopass.data.dir", m_dataDir.getRoot().getPath());
		properties.setProperty("autopass.pds.url", argPdsURL);
		return new AutopassJ(properties);
	}

	/** A reply without USER_INFO: the requestor screen is still built whole, and Next can store the input. */
	@Test
	public void requestorScreenWithoutUserInfoIsBuiltAndStores() throws Exception {
		RequestorInfo screen = new RequestorInfo(new Response(), autopassJ("http://127.0.0.1:1/").getAutopassGroup());
		assertEquals("Listbox_prefix", CSH.getHelpIDString(RequestorInfo.jComboBoxPrefix));
		screen.storeResponsInfo();
	}

	@Test
	public void orderNumberReachesTheServiceAndComesBackRefused() throws Exception {
		HttpServer server = PdsStandInServer.start(0);
		try {
			AutopassJ autopassJ = autopassJ("http://127.0.0.1:" + server.getAddress().getPort() + "/");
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

	/** Built twice, the confirmation and password center screens each answer a click once. */
	@Test
	public void aScreenBuiltAgainActsOnceOnAClick() throws Exception {
		String group = autopassJ("http://127.0.0.1:1/").getAutopassGroup();
		new Confirmation(new Response(), group);
		new Confirmation(new Response(), group);
		assertEquals(1, Confirmation.jButtonNext.getActionListeners().length);
		new PasswordCenterInformation(new Response(), group);
		new PasswordCenterInformation(new Response(), group);
		assertEquals(1, PasswordCenterInformation.jButtonSave.getActionListeners().length);
	}

	/** The summary screen says so when the product definition cannot be read. */
	@Test
	public void aSummaryThatCannotBeBuiltShowsAnError() throws Exception {
		String group = autopassJ("http://127.0.0.1:1/").getAutopassGroup();
		DirectAccess stub = new DirectAccess();
		stub.setPDFilePath(new File(m_dataDir.getRoot(), "missing.pd").getPath());
		OvLicJPanel.setClientStub(stub);
		Response response = new Response();
		response.put("LIC_SYSTEM", Machine.getLocalMachine("conf/product.pd", group));
		SwingUtilities.invokeLater(() -> new InformationSummary(response, group));
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					assertEquals("Error", ((JDialog) window).getTitle());
					SwingUtilities.invokeAndWait(window::dispose);
					return;
				}
			}
			Thread.sleep(50);
		}
		fail("no error shown");
	}
}
