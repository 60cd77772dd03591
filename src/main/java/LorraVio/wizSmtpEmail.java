/*
 * Renders the SMTP e-mail step of a wizard as one HTML page, taking the localized string bundle,
 * the keyword list and any To, Cc, Subject and Body text already entered from the HTTP session.
 * The output is written in a fixed order: the shared script and header banner, a script array
 * holding one detail text per keyword, then the form whose keyword list, fields and buttons refer
 * back to that array and script. In the browser the user can insert ${keyword} tokens into any
 * field, and To and Body are checked before Next posts the form to ../servlet/messenger with the
 * pressed button's name in a hidden field. Any exception during rendering discards the buffered
 * output and hands the request to the error page.
 */
package LorraVio;

import ActionBeans.StringBean;

import core.ListElem;
import core.StringElem;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspWriterImpl;

/**
 * The container calls _jspService once per request through HttpJspBase. The only instance state is
 * the init flag, so all per-request data lives in locals and the session.
 */
public class wizSmtpEmail extends HttpJspBase
  {


    
  /**
   * Escapes the five characters that can break HTML text or a quoted attribute of either quote
   * style. For example, a<"b"> becomes a&lt;&quot;b&quot;&gt;. String.valueOf turns null into the
   * text "null", so a null value never throws here.
   */
  private static String htmlEncode(Object value)
    {
    String s = String.valueOf(value);
    // The buffer starts at the input length and grows as entities are added, since each escaped
    // character expands, for example "<" (one char) to "&lt;" (four chars).
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
      {
      char c = s.charAt(i);
      switch (c)
        {
        case '<':  buf.append("&lt;");   break;
        case '>':  buf.append("&gt;");   break;
        case '&':  buf.append("&amp;");  break;
        case '"':  buf.append("&quot;"); break;
        // The apostrophe uses a numeric reference because the output may sit inside a
        // single-quoted attribute.
        case '\'': buf.append("&#39;");  break;
        default:   buf.append(c);
        }
      }
    return buf.toString();
    }

  /**
   * Guarded by the synchronized _jspx_init, so concurrent first requests set it only once.
   */
  private boolean _jspx_inited = false;
  /**
   * Sets the flag on the first call and does nothing on later calls; no other setup happens here.
   */
  public final synchronized void _jspx_init() throws JasperException
    {
    if (!_jspx_inited)
      {
      _jspx_inited = true;
      }
    }
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
    // These locals are declared outside the try so the catch and finally blocks can clear, flush
    // and release whatever was created before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    Object page = this;
    String  _value = null;
    try {
      _jspx_init();
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments are the error page URL, whether a session is needed (true), the buffer size in
      // characters (8192) and auto-flush (true). Errors raised later are routed to exception.jsp
      // through this context.
      pageContext = _jspxFactory.getPageContext(this, request, response, "exception.jsp", true, 8192, true);
      // The servlet context and config are fetched but their results are not kept.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      out.write("<!--\nFile: wizSmtpEmail.jsp\n\nCopyright (c) 1999 Northwind Devices Ltd.\nAll Rights Reserved.\n-->\n\n");
      out.write("\n");
      out.write("\n");
      // HEAD stays open until the TITLE is written near the form, so the shared script, header
      // table, META tag and page script below are all emitted before </HEAD>.
      out.write("\n\n<HTML>\n<HEAD>\n");
      out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Northwind Devices Ltd.\r\nAll Rights Reserved.\r\n-->\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      
      // The locale bundle is reused from the session when one is there. Otherwise it is built from
      // the request locale. A new one is not stored back into the session.
      StringBean sb = (StringBean)session.getAttribute("StringBean");
      if (sb == null)
        {
        sb = new StringBean(request.getLocale());
        }

      out.write("\r\n\r\n");
      // Replaces the ISO-8859-1 content type set before the page context was created with the
      // charset the bundle names, so the header matches the META tag written later from the same
      // key.
      response.setContentType("text/html; charset=" + sb.getString("charset"));

      // launchUG opens the bundle's help URL, and showPopup appends a page name to the popup base
      // URL, as the keyword help icon does with popup_email_keywords.html.
      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
      out.print( sb.getString("do_not_translate.url.help") );
      out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
      out.print( sb.getString("do_not_translate.url.popup.base") );
      out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\n");
      out.write("<!--\r\nFile: header.jsp\r\n\r\nBuildPath = P:\\Pebbles\\PebG6\\nato\\actionUI\\src\r\n\r\nCopyright (c) 1999 Northwind Devices Ltd.\r\nAll Rights Reserved.\r\n-->\r\n\r\n<TABLE WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n  <TR>\r\n    <TD WIDTH=\"1%\" VALIGN=\"top\"><IMG SRC=\"../images/Logo.gif\" NAME=\"logo\" BORDER=\"0\" VSPACE=\"0\" HSPACE=\"0\"></TD>\r\n    <TD WIDTH=99%>\r\n       <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n          <TR>\r\n             <TD><IMG SRC=\"../images/Top.gif\" VSPACE=\"0\" HSPACE=\"0\" BORDER=\"0\"></TD>\r\n          </TR>\r\n          <TR>\r\n             <TD>\r\n                <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n                   <TR>\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuBegin.gif\" ></TD>\r\n");

  // Chooses between two header layouts. With an action name the row is 1% + 29% help link + 69%
  // name + 1% = 100%; without one it is 1% + 98% help link + 1% = 100%.
  if (session.getAttribute("CurAction.desc.name") != null)
  {

      out.write("\r\n                      <TD WIDTH=\"29%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
      out.print( sb.getString("main.button.help") );
      out.write("</B></NOBR></FONT></A></TD>\r\n                      <TD WIDTH=\"69%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"center\" VALIGN=\"bottom\" BORDER=\"0\"><FONT SIZE=\"2\" COLOR=\"white\" FACE=\"Helvetica,Verdana,Arial\"><B>");
      // The action name comes from the session and is escaped before it is placed in the header
      // cell.
      out.print( htmlEncode(session.getAttribute("CurAction.desc.name")) );
      out.write("</B></FONT></TD>\r\n");

  }
  else
  {

      out.write("\r\n                      <TD WIDTH=\"98%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
      out.print( sb.getString("main.button.help") );
      out.write("</B></NOBR></FONT></A></TD>\r\n");

  }

      out.write("\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuFade.gif\" ></TD>\r\n                   </TR>\r\n                </TABLE>\r\n             </TD>\r\n          </TR>\r\n       </TABLE>\r\n    </TD>\r\n  </TR>\r\n</TABLE>\r\n\r\n<STYLE>\r\n   TEXTAREA {font-family:helvetica; font-size:10pt;}\r\n</STYLE>\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\n");
      // The META charset uses the same bundle key as the content type set above.
      out.write("<META content=\"text/html; charset=");
      out.print( sb.getString("charset") );
      out.write("\">\n\n");
      out.write("\n\n");
      String scriptEventType = "" ;

    // Falls back to the literal PrinterDSA when the session holds no event type.
    if ( session.getAttribute("CurAction.events.EventType") != null)
        scriptEventType = (String) session.getAttribute("CurAction.events.EventType");
    else
        scriptEventType = "PrinterDSA";

    // The keyword list is read from the session here and walked twice below: once to build the
    // detail array and once to build the OPTION list.
    ListElem leKeywords = (ListElem) session.getAttribute("Global.keywords");




      // The details array is indexed by option position. setDetail looks up
      // details[selectedIndex], so entry i must describe the i-th OPTION written further down.
      out.write("\n\n<SCRIPT language=\"JavaScript\">\n\ndetails = new Array();\n");

      Enumeration e = leKeywords.getChildren();
      // i starts at 0 and goes up by one per keyword, matching the selectedIndex of the OPTION
      // that the second loop writes for the same keyword, as long as both getChildren calls return
      // the children in the same order.
      for (int i = 0; e.hasMoreElements(); i++) 
        {
        StringElem se = (StringElem)e.nextElement();
        String value = se.stringValue();

        out.write("    details[");
        out.print( i );
        out.write("] = \"");
        // The detail key is built from the keyword value; for a keyword "host" the lookup is
        // wizcmdshare.keyword.host.detail, while its OPTION label uses wizcmdshare.keyword.host.
        out.print( sb.getString("wizcmdshare.keyword."+value+".detail") );
        out.write("\";\n");
        
        }

      // doInit fills the detail box and clears the hidden button field on load. setDetail selects
      // the first keyword when none is selected and shows "Multiple Selected" when more than one
      // is. insertSelected appends "${label} " for each selected option's visible text, so
      // selecting Host and Date with "Hi" in the field gives "Hi${Host} ${Date} ". doValidate
      // checks only when the hidden field is empty or "Next", so an Enter-key submit is validated
      // but Back and Cancel are not.
      out.write("\n\nfunction doInit()\n{\n   // Set detail\n   setDetail();\n\n   // Clear Hidden\n   document.SmtpEmail.SmtpEmailHidden.value = \"\";\n}\n\nfunction setDetail()\n{\n   if (document.SmtpEmail.keywords.selectedIndex == -1)\n   {\n      document.SmtpEmail.keywords.selectedIndex = 0;\n   }\n\n   var numKeywords = document.SmtpEmail.keywords.length;\n   var numSelKeywords = 0;\n\n   for (i=0; i<numKeywords; i++)\n   {\n      if (document.SmtpEmail.keywords.options[i].selected == true)\n      {\n         numSelKeywords++;\n      }\n   }\n\n   if  (numSelKeywords > 1)\n   {\n       document.SmtpEmail.detail.value = \"Multiple Selected\";\n   }\n   else\n   {\n       document.SmtpEmail.detail.value = details[document.SmtpEmail.keywords.selectedIndex];\n   }\n\n   numSelKeywords = 0;\n\n}\n\nfunction insertSelected(selection, area)\n{\n\n   var numKeywords = selection.length;\n\n   var decorated = \"\";\n   var areaValue = area.value;\n\n   for (j=0; j<numKeywords; j++)\n   {\n      if (selection.options[j].selected == true)\n      {\n         decorated = areaValue + \"${\" + selection.options[j].text + \"} \";\n         areaValue = decorated;\n      }\n\n   }\n\n   area.value = areaValue;\n   area.focus();\n\n   decorated = \"\";\n   areaValue = \"\";\n\n}\n\nfunction doSubmit(button)\n{\n   document.SmtpEmail.SmtpEmailHidden.value = button;\n\n   if (doValidate())\n   {\n      document.SmtpEmail.submit();\n   }\n}\n\nfunction doValidate()\n{\n   //alert('doValidate('+document.SmtpEmail.SmtpEmailHidden.value+')');\n\n   var bReturn = true;\n\n   // Only validate on Next - Cancel and Back don't really matter.\n   if ((document.SmtpEmail.SmtpEmailHidden.value == \"\") ||\n       (document.SmtpEmail.SmtpEmailHidden.value == \"Next\"))\n   {\n      var fields = \"\";\n\n      // Check for each required field, building a list of those that are empty.\n\n      var control = document.SmtpEmail.to;\n      var value = document.SmtpEmail.to.value;\n      if ((value == null) || (value == \"\"))\n      {\n         if (fields == \"\") control.focus();\n         fields += \"    ");
      // Each empty required field adds its localized name on its own indented line, and focus goes
      // to the first empty field only.
      out.print( sb.getString("wizsmtpemail.label.to.errorname") );
      out.write("\\n\";\n         bReturn = false;\n      }\n\n      var control = document.SmtpEmail.body;\n      var value = document.SmtpEmail.body.value;\n      if ((value == null) || (value == \"\"))\n      {\n         if (fields == \"\") control.focus();\n         fields += \"    ");
      out.print( sb.getString("wizsmtpemail.label.body.errorname") );
      out.write("\\n\";\n         bReturn = false;\n      }\n\n      if (!bReturn)\n      {\n         var errors = \"");
      // The alert text is the bundle's error header, a blank line, then the list of missing field
      // names.
      out.print( sb.getString("wizsmtpemail.error.header") );
      out.write("\\n\\n\" + fields;\n         alert(errors);\n      }\n   }\n\n   return bReturn;\n}\n\nfunction arrowOver(image)\n{\n   image.src=\"../images/1Arrow_down.gif\";\n}\n\nfunction arrowOut(image)\n{\n   image.src=\"../images/1Arrow.gif\";\n}\n</SCRIPT>\n\n<TITLE>");
      out.print( sb.getString("wizsmtpemail.title") );
      // The Back, Next and Cancel links do not submit directly: doSubmit first stores "Back",
      // "Next" or "Cancel" in SmtpEmailHidden, which the server side reads with the other fields.
      out.write("</TITLE>\n\n</HEAD>\n\n<BODY BGCOLOR=\"white\" onLoad='doInit()'>\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n   <FORM NAME=\"SmtpEmail\" METHOD=\"post\" ACTION=\"../servlet/messenger\" onSubmit='return doValidate()'>\n      <INPUT TYPE=\"hidden\" NAME=\"SmtpEmailHidden\" VALUE=\"\">\n\n      <IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Back\")' onMouseOver='backOver(document.SmtpEmail.wizBack)' onMouseOut='backOut(document.SmtpEmail.wizBack)'><IMG BORDER=\"0\" SRC=\"../images/WizBack.gif\" NAME=\"wizBack\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.back") );
      // Each button image has its own NAME (wizBack, wizNext, wizCancel, and the ones with suffix
      // 2 at the bottom), so each rollover handler swaps only its own image.
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Next\")' onMouseOver='nextOver(document.SmtpEmail.wizNext)' onMouseOut='nextOut(document.SmtpEmail.wizNext)'><IMG BORDER=\"0\" SRC=\"../images/WizNext.gif\" NAME=\"wizNext\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.next") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Cancel\")' onMouseOver='cancelOver(document.SmtpEmail.wizCancel)' onMouseOut='cancelOut(document.SmtpEmail.wizCancel)'><IMG BORDER=\"0\" SRC=\"../images/WizCancel.gif\" NAME=\"wizCancel\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.cancel") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizEndCap.gif\">\n\n      <TABLE WIDTH=\"70%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n         <TR WIDTH=\"100%\" VALIGN=\"top\">\n            <TD>\n               <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.header") );
      out.write("</FONT><P>\n\n                  <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n                     <TR>\n                        <TD WIDTH=\"50%\" VALIGN=\"top\">\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.keywords") );
      // A double-click on the list inserts the selected tokens into the body. The arrow links
      // beside each field insert the same tokens into that field.
      out.write("</FONT>&nbsp;<A HREF='javascript:showPopup(\"popup_email_keywords.html\")'><IMG BORDER=\"0\" SRC=\"../images/chiclet.gif\"></A><br>\n                           &nbsp;&nbsp;&nbsp;&nbsp;<SELECT MULTIPLE NAME=\"keywords\" SIZE=\"15\" onChange=\"setDetail()\" onDblClick='insertSelected(document.SmtpEmail.keywords, document.SmtpEmail.body)'>\n");

          // A new enumeration is needed because the first one was used up by the detail loop.
          Enumeration leKeysEnum = leKeywords.getChildren();
          while (leKeysEnum.hasMoreElements())
            {
            StringElem  sKeyword = (StringElem)leKeysEnum.nextElement();
            String      curWord = sKeyword.stringValue();

            
      out.write("\n                              <OPTION VALUE=\"");
      out.print( curWord );
      out.write("\">");
      // The OPTION VALUE carries the raw keyword, while the visible text is the localized label.
      // insertSelected copies this label, not the VALUE, into the ${...} token.
      out.print( sb.getString("wizcmdshare.keyword."+curWord) );
      out.write("\n");
            
            }

      out.write("\n                           </SELECT><P>\n                        </TD>\n\n                        <TD WIDTH=\"50%\" VALIGN=\"top\">\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.to") );
      out.write(" ");
      out.print( sb.getString("wizard.required") );
      // To is marked required and is one of the two fields doValidate checks.
      out.write("</FONT><br>\n                           <NOBR>\n                              <A HREF='javascript:insertSelected(document.SmtpEmail.keywords, document.SmtpEmail.to)' onMouseOver='arrowOver(document.SmtpEmail.addTo)' onMouseOut='arrowOut(document.SmtpEmail.addTo)'><IMG BORDER=\"0\" SRC=\"../images/1Arrow.gif\" NAME=\"addTo\" ALT=\"");
      out.print( sb.getString("wizsmtpemail.alt.addto") );
      out.write("\"></A>\n");

  // The stored value is escaped before being placed in the VALUE attribute.
  String toText = (String) session.getAttribute("CurAction.smtpemail.to");
  // A null session value writes the input with no VALUE attribute; an empty string writes
  // VALUE="".
  if (toText != null)
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"to\" SIZE=\"30\" MAXLENGTH=\"255\" VALUE=\"");
      out.print( htmlEncode(toText) );
      out.write("\">\n");

  }
  else
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"to\" SIZE=\"30\" MAXLENGTH=\"255\">\n");

  }

      out.write("\n                           </NOBR>\n                           <BR>\n                           <NOBR>\n                              &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.to.help") );
      out.write("</FONT>\n                           </NOBR>\n                           <P>\n\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.cc") );
      out.write(" ");
      out.print( sb.getString("wizard.optional") );
      // Cc is marked optional and doValidate does not check it; it allows 255 characters like To.
      out.write("</FONT><br>\n                           <NOBR>\n                              <A HREF='javascript:insertSelected(document.SmtpEmail.keywords, document.SmtpEmail.cc)' onMouseOver='arrowOver(document.SmtpEmail.addCc)' onMouseOut='arrowOut(document.SmtpEmail.addCc)'><IMG BORDER=\"0\" SRC=\"../images/1Arrow.gif\" NAME=\"addCc\" ALT=\"");
      out.print( sb.getString("wizsmtpemail.alt.addcc") );
      out.write("\"></A>\n");

  // The same rule applies as for the To field: the session value is escaped.
  String ccText = (String) session.getAttribute("CurAction.smtpemail.cc");
  if (ccText != null)
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"cc\" SIZE=\"30\" MAXLENGTH=\"255\" VALUE=\"");
      out.print( htmlEncode(ccText) );
      out.write("\">\n");

  }
  else
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"cc\" SIZE=\"30\" MAXLENGTH=\"255\">\n");

  }

      out.write("\n                           </NOBR>\n                           <BR>\n                           <NOBR>\n                              &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.to.help") );
      out.write("</FONT>\n                           </NOBR>\n                           <P>\n\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.subject") );
      out.write(" ");
      out.print( sb.getString("wizard.optional") );
      out.write("</FONT><br>\n                           <NOBR>\n                              <A HREF='javascript:insertSelected(document.SmtpEmail.keywords, document.SmtpEmail.subject)' onMouseOver='arrowOver(document.SmtpEmail.addSubject)' onMouseOut='arrowOut(document.SmtpEmail.addSubject)'><IMG BORDER=\"0\" SRC=\"../images/1Arrow.gif\" NAME=\"addSubject\" ALT=\"");
      out.print( sb.getString("wizsmtpemail.alt.addsubject") );
      out.write("\"></A>\n");

  // The subject field allows 80 characters, against 255 for To and Cc. The same escaping
  // applies.
  String subjectText = (String) session.getAttribute("CurAction.smtpemail.subject");
  if (subjectText != null)
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"subject\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"");
      out.print( htmlEncode(subjectText) );
      out.write("\">\n");

  }
  else
  {

      out.write("\n                                 <INPUT TYPE=\"text\" NAME=\"subject\" SIZE=\"30\" MAXLENGTH=\"80\">\n");

  }

      out.write("\n                           </NOBR>\n                        </TD>\n                     </TR>\n\n                     <TR>\n                        <TD WIDTH=\"50%\" VALIGN=\"top\">\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.keyworddetail") );
      // The detail box blurs itself whenever it gets focus, so it works only as a display target
      // for setDetail.
      out.write("</FONT><br>\n                           &nbsp;&nbsp;&nbsp;&nbsp;<TEXTAREA NAME=\"detail\" ROWS=\"5\" COLS=\"25\" WRAP=\"virtual\" onFocus='this.blur()'></TEXTAREA>\n                        </TD>\n\n                        <TD WIDTH=\"50%\" VALIGN=\"top\">\n                           <TABLE WIDTH=\"100%\">\n                              <TR>\n                                 <TD COLSPAN=\"2\">\n                                    <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("wizsmtpemail.label.body") );
      out.write(" ");
      out.print( sb.getString("wizard.required") );
      out.write("</FONT>\n                                 </TD>\n                              </TR>\n\n                              <TR>\n                                 <TD VALIGN=\"top\">\n                                    <A HREF='javascript:insertSelected(document.SmtpEmail.keywords, document.SmtpEmail.body)' onMouseOver='arrowOver(document.SmtpEmail.addBody)' onMouseOut='arrowOut(document.SmtpEmail.addBody)'><IMG BORDER=\"0\" SRC=\"../images/1Arrow.gif\" NAME=\"addBody\" ALT=\"");
      out.print( sb.getString("wizsmtpemail.alt.addbody") );
      out.write("\"></A>\n                                 </TD>\n                                 <TD VALIGN=\"top\">\n                                    <NOBR>\n");

  // Body is the second required field. Unlike the other fields, its text goes between the TEXTAREA
  // tags, where the browser turns the entities back into characters, so a stored "a & b" is shown
  // as a & b.
  String bodyText = (String) session.getAttribute("CurAction.smtpemail.body");
  if (bodyText != null)
  {

      out.write("\n                                          <TEXTAREA NAME=\"body\" ROWS=\"6\" COLS=\"30\">");
      out.print( htmlEncode(bodyText) );
      out.write("</TEXTAREA>\n");

  }
  else
  {

      out.write("\n                                          <TEXTAREA NAME=\"body\" ROWS=\"6\" COLS=\"30\"></TEXTAREA>\n");

  }

      // The second row of buttons repeats the top row with the suffixed image names, and it calls
      // the same doSubmit paths.
      out.write("\n                                    </NOBR>\n                                 </TD>\n                              </TR>\n                           </TABLE>\n                        </TD>\n                     </TR>\n                  </TABLE>\n            </TD>\n         </TR>\n      </TABLE>\n\n      <IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Back\")' onMouseOver='backOver(document.SmtpEmail.wizBack2)' onMouseOut='backOut(document.SmtpEmail.wizBack2)'><IMG BORDER=\"0\" SRC=\"../images/WizBack.gif\" NAME=\"wizBack2\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.back") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Next\")' onMouseOver='nextOver(document.SmtpEmail.wizNext2)' onMouseOut='nextOut(document.SmtpEmail.wizNext2)'><IMG BORDER=\"0\" SRC=\"../images/WizNext.gif\" NAME=\"wizNext2\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.next") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Cancel\")' onMouseOver='cancelOver(document.SmtpEmail.wizCancel2)' onMouseOut='cancelOut(document.SmtpEmail.wizCancel2)'><IMG BORDER=\"0\" SRC=\"../images/WizCancel.gif\" NAME=\"wizCancel2\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.cancel") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizEndCap.gif\">\n\n   </FORM>\n\n</BODY>\n</HTML>\n\n");
      out.write("\n\n");
    } catch (Exception ex) {
      // Buffered output is discarded only if there is a buffer, so the error page does not start
      // in the middle of a half-written page.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // With the page context in place, the exception goes to the exception.jsp error page given
      // when the context was created.
      if (pageContext != null) pageContext.handlePageException(ex);
    } catch (Error ex) {
      // Errors are rethrown unchanged; any other Throwable is wrapped in a ServletException.
      throw ex;
    } catch (Throwable t) {
      throw new ServletException(t);
    } finally {
      // The flush runs on success and after handled exceptions, but only for the container's own
      // writer type.
      if (out instanceof JspWriterImpl) {
                out.flush();
      }
      // The page context is released whenever the factory was obtained, including when creating
      // the context itself failed and pageContext is still null.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  }
