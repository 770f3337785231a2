package com.hp.autopassj.ui.net.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.ui.data.Product;

import java.util.ArrayList;

import org.junit.Test;

public class PdsXmlTest {

	@Test
	public void validateOrderReplyGivesProductsAndSviFlag() throws Exception {
		XMLParser parser = XMLParser.parse("<pppXMLOut version=\"2.2\"><action>ValidateOrder</action><pppError/><SVIOrderFlag/>"
			+ "<products><product><catalogNum>T1</catalogNum><prodDesc>Tool</prodDesc><fixedLTU>Y</fixedLTU></product>"
			+ "<product><catalogNum>T2</catalogNum><prodDesc>Kit</prodDesc><fixedLTU>N</fixedLTU></product></products></pppXMLOut>");
		assertFalse(parser.isError());
		ArrayList<Product> products = parser.parseProducts(true);
		assertEquals("T2", products.get(1).getProductNumber());
		assertTrue(products.get(0).getFixedLTU());
		assertFalse(products.get(1).getFixedLTU());
		assertEquals("Y", parser.parseSVIOrder());
	}

	@Test
	public void memberReplyKeepsPrefixAndFirstName() throws Exception {
		XMLParser parser = XMLParser.parse("<pppXMLOut version=\"2.2\"><action>ValidateMember</action>"
			+ "<memberInfo><prefix>Dr.</prefix><fName>Ann</fName></memberInfo></pppXMLOut>");
		assertEquals("Dr.", parser.getCustomer().getPrefix());
		assertEquals("Ann", parser.getCustomer().getFirstName());
	}

	@Test
	public void ltuRequestCarriesOnlySelectedProducts() throws Exception {
		ArrayList<Object> products = new ArrayList<Object>();
		for (String number : new String[] { "T1", "T2" }) {
			Product product = new Product();
			product.setProductNumber(number);
			product.setLTU(3);
			product.setSelected(number.equals("T1"));
			products.add(product);
		}
		String xml = XMLCreator.getLTULimitValidateXML("S1", "ORD1", products);
		XMLParser.parse(xml);
		assertTrue(xml, xml.contains("<products><product><catalogNum>T1</catalogNum><numLTU>3</numLTU></product></products>"));
		assertFalse(xml.contains("T2"));
	}
}
