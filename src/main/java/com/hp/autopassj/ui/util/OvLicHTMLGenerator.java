/*
 * Builds a complete HTML permanent password request form as one StringBuffer from a Response that
 * carries a customer, a machine, an order number and a product list. generateHTML stores the
 * response in a static field, then joins the header, the body and the footer. Each body section
 * method reads its own entries from that field by key, builds a separate fragment and returns it,
 * and generateBody appends the fragments in a fixed order. Sections are separated by a dashed
 * paragraph and laid out as borderless tables, with every looked-up value concatenated straight
 * into the markup.
 */
package com.hp.autopassj.ui.util;

import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Response;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class generates the HTML file for the PP request
 **/

public class OvLicHTMLGenerator {
	
	/**
	 * Holds the document built by the latest generateHTML call. It gets a new buffer at the start
	 * of each call, so a buffer returned by an earlier call is no longer touched by later calls.
	 */
	private static StringBuffer sbHTMLFile;
	/**
	 * Response that every section method reads its data from. It is set at the start of
	 * generateHTML, so the section methods depend on being run only after that assignment.
	 */
	private static Response resp  ;

	/**
	 * Returns the whole form as header, body and footer in that order. A null argument is replaced
	 * by a new Response, so resp is never null when the section methods run.
	 */
	public static StringBuffer generateHTML(Response response) {
		if (response != null) {
			resp = response;
		} else {
			resp = new Response();
		}
        
		// A new buffer per call keeps output from a previous call out of this document.
		sbHTMLFile = new StringBuffer();
		
		//Adding Header Part String Builder HTML file
        sbHTMLFile.append(generateHeader().toString());
		//Adding Body Part String Builder HTML file
        sbHTMLFile.append(generateBody().toString());
		//Adding Footer Part String Builder HTML file
        sbHTMLFile.append(generateFooter().toString());
        
        return sbHTMLFile;
    }// generateHTML()
	
 
 	/**
 	 * Opens the html, head and body elements and leaves them open. generateFooter closes body and
 	 * html, so the two methods have to be used together.
 	 */
 	private static StringBuffer generateHeader(){
   	// Creating Header Portion of HTML
   	StringBuffer sbHeaderTemp = new StringBuffer();
    sbHeaderTemp.append( "<html>");
    sbHeaderTemp.append( "<head>");
   	sbHeaderTemp.append( "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=windows-1252\">");
   	sbHeaderTemp.append( "<title>Permanent Password Request Form</title>");
   	sbHeaderTemp.append( "</head>");
   	sbHeaderTemp.append( "<body>");
 		
 		return sbHeaderTemp;
	}//End generateHeader()
   

	
	
	/**
	 * The append order here is the order the sections appear in the form: date, personal details,
	 * privacy choices, license details, products, then the contact table. Each helper builds a
	 * standalone fragment, so sections can be reordered without changing the helpers.
	 */
	private static StringBuffer generateBody(){
		
		//Creating Body Portion (including the content of the file)
		StringBuffer sbBodyTemp = new StringBuffer();
		
		sbBodyTemp.append(appendDate().toString());
		sbBodyTemp.append(appendPersonalDetails().toString());
		sbBodyTemp.append(appendPrivacyPolicy().toString());
		sbBodyTemp.append(appendLicenseDetails().toString());
		sbBodyTemp.append(appendProductDetails().toString());
		sbBodyTemp.append(appendGeneralContactInfo().toString());
		
		return sbBodyTemp;		
	}
	
	private static StringBuffer generateFooter(){
		StringBuffer sbFooterTemp = new StringBuffer();
		sbFooterTemp.append("</body>");
		sbFooterTemp.append("</html>" );
		
		return sbFooterTemp;
	}
	                                 
	/**
	 * Heads the form with the time the HTML was generated, not a time taken from the response.
	 */
	private static StringBuffer appendDate(){	
		
		StringBuffer sbTempDate = new StringBuffer();
		
        Date dateNow = new Date();
        // Date.toString formats the current time as "EEE MMM dd HH:mm:ss zzz yyyy" in the JVM
        // default time zone. The paragraph opened here is left open, and the next section's p
        // element starts a new one.
        sbTempDate.append("<p>" +
        		"<b><font size=\"3\">"+"Permanent Password Request Form   Date : " + dateNow); 
		sbTempDate.append("</font></b>");
		
		return sbTempDate;
	}
	
 	private static StringBuffer appendPersonalDetails(){

 		
 		// Reads the Customer stored under USER_INFO. The same object supplies both tables: the
 		// plain getters fill the requester table and the getters named with CS fill the owner
 		// table.
 		Customer cust = (Customer)resp.get("USER_INFO");
 
		StringBuffer sbTempPersonalDetails = new StringBuffer();
		
		sbTempPersonalDetails.append(	"<p>------------------------------------------------------------------------<br>");
		sbTempPersonalDetails.append("Personal Details");
		sbTempPersonalDetails.append("<p><b>Requester Information</b><br>");
		sbTempPersonalDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbTempPersonalDetails.append("<tr BGCOLOR=\"#CCCCCC\">");
		sbTempPersonalDetails.append("<td WIDTH=\"145\" BGCOLOR=\"#C0C0C0\">" +
					"<b>Name</b></td>");
		// The name cell joins prefix and first name with one space; by string concatenation rules
		// a null part shows up as the text null.
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+ "<b>"+cust.getPrefix() + " " +cust.getFirstName()+"</b></td>");
        sbTempPersonalDetails.append("</tr>" +"<tr>");
        sbTempPersonalDetails.append("<td>Title</td>");
        sbTempPersonalDetails.append("<td>"+cust.getTitle()+"</td>");
        sbTempPersonalDetails.append("</tr>" +"<tr>");
        sbTempPersonalDetails.append("<td>Company Name</td>");
        sbTempPersonalDetails.append("<td>"+cust.getCompanyName()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Address</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getAddress1()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		// The label cell holds a non-breaking space so the second address line sits in its own row
		// under Address and the empty cell still renders.
		sbTempPersonalDetails.append("<td WIDTH=\"145\">&nbsp;</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getAddress2()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");	
		sbTempPersonalDetails.append("<td WIDTH=\"145\">City</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCity()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">State</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getStateCode()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Country</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCountryCode()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Postal Code</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getPostalCode()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Phone</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getPhone()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Extn</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getPhoneExt()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Fax</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getFax()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\"><b>Email</b></td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+"<b>"+cust.getEmail()+"</b></td>");
      	// The Email row is the last requester row, so it closes without opening another row before
      	// the table ends.
      	sbTempPersonalDetails.append("</tr>");
		sbTempPersonalDetails.append("</table>");
        sbTempPersonalDetails.append("<br>");
        // The owner table repeats the requester layout, with the same widths, but stops after Fax
        // and has no Email row.
        sbTempPersonalDetails.append("<p><b>Owner Information</b></p>");
        sbTempPersonalDetails.append("<br><table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">");
		sbTempPersonalDetails.append("<tr BGCOLOR=\"#CCCCCC\">");
		sbTempPersonalDetails.append("<td WIDTH=\"145\" BGCOLOR=\"#C0C0C0\">" +
		"<b>Name</b></td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+ "<b>"+cust.getCSPrefix() + " " +cust.getCSFirstName()+"</b></td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td>Title</td>");
		sbTempPersonalDetails.append("<td>"+cust.getCSTitle()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td>Company Name</td>");
		sbTempPersonalDetails.append("<td>"+cust.getCSCompanyName()+"</td>");
    
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Address</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSAddress1()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">&nbsp;</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSAddress2()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">City</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSCity()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">State</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSStateCode()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Country</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSCountryCode()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Postal Code</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSPostalCode()+"</td>");
		sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Phone</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSPhone()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Extn</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSPhoneExt()+"</td>");
      	sbTempPersonalDetails.append("</tr>" +"<tr>");
		sbTempPersonalDetails.append("<td WIDTH=\"145\">Fax</td>");
		sbTempPersonalDetails.append("<td WIDTH=\"158\">"+cust.getCSFax()+"</td>");
      	sbTempPersonalDetails.append("</tr>");
		sbTempPersonalDetails.append("</table>");
 		
 		return sbTempPersonalDetails;
	}

 	private static StringBuffer appendPrivacyPolicy(){
 		// Looks up the same USER_INFO Customer again. The three contact preferences are written
 		// out exactly as their getters return them, with no mapping to other text.
 		Customer cust = (Customer)resp.get("USER_INFO");
		StringBuffer sbPrivacyPolicy = new StringBuffer();
		sbPrivacyPolicy.append("<p>------------------------------------------------------------------------<br>");
		
		sbPrivacyPolicy.append("<b>Privacy Policy</b><br>");
		sbPrivacyPolicy.append("<br>");
		sbPrivacyPolicy.append("Occasionally HP communicates information on products, services and/or support that may be relevant to you.&nbsp;<br>" +
								"This may include new product information, special offers or possibly an invitation to participate in market research.<br>");
		sbPrivacyPolicy.append("</p>" );		
		sbPrivacyPolicy.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">" );
		sbPrivacyPolicy.append("<tr>" );
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using email </td>" );
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+cust.getEmailPref()+"</td>" );
		sbPrivacyPolicy.append("</tr>" +"<tr>" );
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using postal mail </td>" );
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+cust.getPostalMailPref()+"</td>" );
		sbPrivacyPolicy.append("</tr>" +"<tr>" );
		sbPrivacyPolicy.append("<td WIDTH=\"145\">May contact using phone </td>" );
		sbPrivacyPolicy.append("<td WIDTH=\"158\">"+cust.getPhonePref()+"</td>" );
		sbPrivacyPolicy.append("</tr>" );
		sbPrivacyPolicy.append("</table>" );
		
		return sbPrivacyPolicy;
	}
	
	private static StringBuffer appendLicenseDetails(){
		// The order number is cast to String and the system details to Machine, from the keys
		// ORDER_NUMBER and LIC_SYSTEM.
		String strOrderNumber = (String)resp.get("ORDER_NUMBER");
		Machine mach = (Machine)resp.get("LIC_SYSTEM");
		StringBuffer sbLicenseDetails = new StringBuffer();
		sbLicenseDetails.append("<p>------------------------------------------------------------------------<br>");
		sbLicenseDetails.append("<b>License Details</b></p>");		
		sbLicenseDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"484\">" );
			
		sbLicenseDetails.append("<tr>" );
		sbLicenseDetails.append("<td WIDTH=\"145\">HP Order Number</td>" );
		sbLicenseDetails.append("<td WIDTH=\"158\">"+strOrderNumber+"</td>" );
		sbLicenseDetails.append("</tr>" +"<tr>" );
		sbLicenseDetails.append("<td WIDTH=\"145\">IP Address</td>" );
		sbLicenseDetails.append("<td WIDTH=\"158\">"+mach.getPrimaryIPAddress()+"</td>" );
		sbLicenseDetails.append("</tr>" +"<tr>" );
			sbLicenseDetails.append("<td WIDTH=\"145\">Host</td>" );
			// The host name is upper-cased with the default locale before it is shown, and the OS
			// name below is treated the same way.
			sbLicenseDetails.append("<td WIDTH=\"158\">"+mach.getHostName().toUpperCase()+"</td>" );
			sbLicenseDetails.append("</tr>" );
		// The Device ID row is written only when the list has entries, so get(0) is never reached
		// on an empty list. With several IDs only the first shows: a list of A and B gives a row
		// with A.
		if(mach.getDeviceIDList().size() > 0) {	
			sbLicenseDetails.append("<tr>" );
			sbLicenseDetails.append("<td WIDTH=\"145\">Device ID</td>" );
			sbLicenseDetails.append("<td WIDTH=\"158\">"+mach.getDeviceIDList().get(0)+"</td>" ); //only the first device ID is shown
			sbLicenseDetails.append("</tr>" );
		}
		sbLicenseDetails.append("<tr>" );
		sbLicenseDetails.append("<td WIDTH=\"145\">Platform</td>" );
		sbLicenseDetails.append("<td WIDTH=\"158\">"+mach.getOSName().toUpperCase()+"</td>" );
		sbLicenseDetails.append("</tr>" );
		sbLicenseDetails.append("</table>"  );
		
		return sbLicenseDetails;		
	}
	
	private static StringBuffer appendProductDetails(){
		ArrayList arlProducts = (ArrayList) resp.get("ARL_PRODUCTS");
		// The count is taken once before the loop, so the loop covers the list as it stood at this
		// point.
		int productCount = ((ArrayList)resp.get("ARL_PRODUCTS")).size();

		StringBuffer sbProductDetails = new StringBuffer();
		sbProductDetails.append("<p>------------------------------------------------------------------------<br>");
		sbProductDetails.append("<b>Product Details</b></p>");
		// The header row is always written, so an empty product list still gives a table with just
		// the column titles.
		sbProductDetails.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"559\">" );
		sbProductDetails.append("<tr>" );
		sbProductDetails.append("<td WIDTH=\"145\"><b>Product No.</b></td>");
		sbProductDetails.append("<td WIDTH=\"61\"><b>LTUs</b></td>" );
		sbProductDetails.append("<td WIDTH=\"330\"><b>Description</b></td>" );
		sbProductDetails.append("</tr>");
		
		// Walks indexes 0 to productCount minus one, fetching the list by key again on each pass,
		// and writes a row only for products whose getSelected is true. For example, three
		// products with only the second selected give one data row after the header.
		for (int j=0;j < productCount ;j++) {
			Product product = (Product)((ArrayList)resp.get("ARL_PRODUCTS")).get(j);
			if(product.getSelected()){
				sbProductDetails.append("<tr>" );
         		sbProductDetails.append("<td WIDTH=\"145\">" +product.getProductNumber()+"</td>");
         		// The LTU value is concatenated as returned, so the column shows whatever text its
         		// getter yields.
         		sbProductDetails.append("<td WIDTH=\"61\">" +product.getLTU()+"</td>");
         		sbProductDetails.append("<td WIDTH=\"330\">" +product.getProductDescription()+"</td>");
         		sbProductDetails.append("</tr>");
      		}
    	}
		sbProductDetails.append("</table>"  );

		return sbProductDetails;		
	}
	
	/**
	 * Builds a fixed table of delivery center contacts that takes no data from the response.
	 */
	private static StringBuffer appendGeneralContactInfo(){
		StringBuffer sbGeneralContactInfo = new StringBuffer();

		sbGeneralContactInfo.append("<p>------------------------------------------------------------------------<br>");
		sbGeneralContactInfo.append("Fax or e-mail the form to the HP password delivery center located nearest to you.</p>");
		sbGeneralContactInfo.append("<table BORDER=\"0\" COLS=\"4\" WIDTH=\"566\">" );
		sbGeneralContactInfo.append( "<tr>"  );
		sbGeneralContactInfo.append( "<td WIDTH=\"306\"><b>Region</b></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\"> <b>Fax</b></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\"> <b>Email</b></td>" );
		sbGeneralContactInfo.append( "</tr>");
		sbGeneralContactInfo.append( "<tr>"  );
		// Only this region row carries its own fax and email. The Asia Pacific and Europe/Africa
		// rows below have empty cells and act as headings for the rows that follow them.
		sbGeneralContactInfo.append( "<td WIDTH=\"306\">North/South America</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\"> 1(555)010-0100</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\"> americas_desk@license-center.example</td>"  );
		sbGeneralContactInfo.append( "</tr>"  );
		sbGeneralContactInfo.append( "<tr>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"306\">Asia Pacific</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\"> <b></b></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\"> <b></b></td>" );
		sbGeneralContactInfo.append( "</tr>"  );
		sbGeneralContactInfo.append( "<tr>"  );
		sbGeneralContactInfo.append( "<td WIDTH=\"306\"><b>(outside Japan)</b></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\">81 (5)5550-0123</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\">asia_desk@license-center.example</td>" );
		sbGeneralContactInfo.append( "</tr>"  );
		sbGeneralContactInfo.append( "<tr>"  );
		// The within-Japan row uses the same email as the outside-Japan row; only the fax number
		// differs.
		sbGeneralContactInfo.append( "<td WIDTH=\"306\">(within  Japan)</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\">(05)5550-0123</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\">asia_desk@license-center.example</td>" );
		sbGeneralContactInfo.append( "</tr>" );
		sbGeneralContactInfo.append( "<tr>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"306\">Europe/Africa</td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\"></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\"></td>" );
		sbGeneralContactInfo.append( "</tr>"  );
		sbGeneralContactInfo.append( "<tr>"  );
		sbGeneralContactInfo.append( "<td WIDTH=\"306\"><b>(Netherlands)</b></td>"  );
		sbGeneralContactInfo.append( "<td WIDTH=\"136\"> <b>+31 555 010101</b></td>" );
		sbGeneralContactInfo.append( "<td WIDTH=\"291\"> <b>europe_desk@license-center.example</b></td>"  );
		sbGeneralContactInfo.append( "</tr>"   );
		sbGeneralContactInfo.append(  "</table>");	
		// A paragraph is opened after the table and left open; generateFooter then closes body and
		// html.
		sbGeneralContactInfo.append( "<p>");
		
		return sbGeneralContactInfo;
	}
	
	
	
	public static void main(String args[]) {
        
    }

	
	
    
    

}
