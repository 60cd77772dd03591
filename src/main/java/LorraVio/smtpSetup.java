/*
 * Renders the SMTP settings page: an HTML form with a mail server field and a sender field,
 * prefilled from session attributes, plus browser scripts that require both fields before the form
 * posts to ../servlet/messenger. _jspService does all the work in one pass. It sets up the page
 * context and takes localized text from a StringBean kept in the session, or from a new one built
 * from the request locale. It then writes the header menu, the validation scripts and the form,
 * and releases the page context in a finally block. escapeAttr is applied to the two session
 * values that go into VALUE attributes, and failures are routed to exception.jsp through the page
 * context.
 */
package LorraVio;

import ActionBeans.StringBean;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspWriterImpl;

public class smtpSetup extends HttpJspBase {

    /**
     * Read and set only inside the synchronized _jspx_init, so its value is consistent across
     * request threads.
     */
    private boolean _jspx_inited = false;

    
    /**
     * Called at the start of every request; synchronized so concurrent first requests flip the
     * flag once, and every later call does nothing.
     */
    public final synchronized void _jspx_init() throws JasperException {
        if (!_jspx_inited) {
            _jspx_inited = true;
        }
    }

    /**
     * Escapes the five characters that could end or break a quoted HTML attribute, so the value
     * stays inside VALUE="...". For example, a"b&c becomes a&quot;b&amp;c. A null argument returns
     * null rather than an empty string.
     */
    private static String escapeAttr(String s) {
        if (s == null) {
            return null;
        }
        // Capacity starts at the input length and grows as entities expand it; one "&" becomes
        // five characters.
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                // Every other character, including non-ASCII ones, is copied unchanged and left to
                // the response charset to encode.
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Order matters here: the page context must exist before the session and writer are read, and
     * the StringBean must be obtained before any localized text is printed.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // These are declared outside the try so the catch and finally blocks can see how far setup
        // got before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspx_init();
            _jspxFactory = JspFactory.getDefaultFactory();
            // This is a provisional content type, replaced further down once the StringBean
            // supplies the localized charset.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments are error page exception.jsp, session required, an 8192-byte buffer
            // and autoflush on. Because a session is required, session is non-null below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"exception.jsp", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("<!--\nFile: smtpSetup.jsp\n\nCopyright (c) 2000 Acme Imaging Corp.\nAll Rights Reserved.\n-->\n\n");
out.write("\n\n<HTML>\n<HEAD>\n");
out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Acme Imaging Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n");
out.write("\r\n\r\n");
out.write("\r\n\r\n");

        // When no StringBean is in the session, a new one is built for the request locale but not
        // stored, so each such request builds its own.
        StringBean sb = (StringBean)session.getAttribute("StringBean");
        if (sb == null) {
            sb = new StringBean(request.getLocale());
        }

out.write("\r\n\r\n");
// The charset comes from the bundle key "charset"; the same value is echoed in the META tag later
// so the header and the page agree.
response.setContentType( "text/html; charset=" + sb.getString("charset") );
// The help and popup URLs are printed raw inside single-quoted script literals, so the bundle
// values must not contain a single quote.
out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
out.print( sb.getString("do_not_translate.url.help"));
out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
out.print( sb.getString("do_not_translate.url.popup.base"));
// doSetAll and anySelected treat opt with a null length as a single checkbox and otherwise loop
// over it as a group. checkNumeric accepts only the digits 0-9, so "12a" alerts and refocuses at
// "a", while an empty value passes.
out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
out.write("\r\n\r\n");
out.write("\n");
out.write("<!--\r\nFile: header.jsp\r\n\r\nBuildPath = P:\\Pebbles\\PebG6\\nato\\actionUI\\src\r\n\r\nCopyright (c) 1999 Acme Imaging Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n<TABLE WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n  <TR>\r\n    <TD WIDTH=\"1%\" VALIGN=\"top\"><IMG SRC=\"../images/Logo.gif\" NAME=\"logo\" BORDER=\"0\" VSPACE=\"0\" HSPACE=\"0\"></TD>\r\n    <TD WIDTH=99%>\r\n       <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n          <TR>\r\n             <TD><IMG SRC=\"../images/Top.gif\" VSPACE=\"0\" HSPACE=\"0\" BORDER=\"0\"></TD>\r\n          </TR>\r\n          <TR>\r\n             <TD>\r\n                <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n                   <TR>\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuBegin.gif\" ></TD>\r\n");

    // Two menu layouts exist. With a current action name, the cells are 1+29+69+1 percent, and the
    // name fills the 69% cell. Without one, the help cell takes 98%, giving 1+98+1 percent.
    if ( session.getAttribute("CurAction.desc.name") != null ) {

out.write("\r\n                      <TD WIDTH=\"29%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
out.print( sb.getString("main.button.help") );
out.write("</B></NOBR></FONT></A></TD>\r\n                      <TD WIDTH=\"69%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"center\" VALIGN=\"bottom\" BORDER=\"0\"><FONT SIZE=\"2\" COLOR=\"white\" FACE=\"Helvetica,Verdana,Arial\"><B>");
// The attribute is printed through its string form directly, not through escapeAttr.
out.print( session.getAttribute("CurAction.desc.name") );
out.write("</B></FONT></TD>\r\n");

    } else {

out.write("\r\n                      <TD WIDTH=\"98%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
out.print( sb.getString("main.button.help") );
out.write("</B></NOBR></FONT></A></TD>\r\n");

    }

out.write("\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuFade.gif\" ></TD>\r\n                   </TR>\r\n                </TABLE>\r\n             </TD>\r\n          </TR>\r\n       </TABLE>\r\n    </TD>\r\n  </TR>\r\n</TABLE>\r\n\r\n<STYLE>\r\n   TEXTAREA {font-family:helvetica; font-size:10pt;}\r\n</STYLE>\r\n\r\n");
out.write("\r\n\r\n");
// This repeats the charset chosen for the response header so the browser decodes the page the same
// way.
out.write("\n<META content=\"text/html; charset=");
out.print( sb.getString("charset") );
out.write("\">\n\n<TITLE>");
out.print( sb.getString("smtpSetup.title") );
// smtpHidden records which button was used. doValidate checks fields only when it is empty (a
// plain submit) or "Done", so "Cancel" skips validation. Empty fields are collected into one list,
// and focus goes to the first empty one. With both fields empty, focus lands on the server field
// and the alert lists both names.
out.write("</TITLE>\n\n<SCRIPT LANGUAGE=\"JavaScript\">\nfunction clearHidden()\n{\n   document.smtpSetup.smtpHidden.value = \"\";\n}\n\nfunction doSubmit(button)\n{\n   document.smtpSetup.smtpHidden.value = button;\n\n   if (doValidate())\n   {\n      document.smtpSetup.submit();\n   }\n}\n\nfunction doValidate()\n{\n   var bReturn = true;\n\n   // Only validate on Done - Cancel doesn't really matter.\n   if ((document.smtpSetup.smtpHidden.value == \"\") ||\n       (document.smtpSetup.smtpHidden.value == \"Done\"))\n   {\n      var fields = \"\";\n\n      // Check for each required field, building a list of those that are empty.\n\n      var control = document.smtpSetup.smtpserver;\n      var value = document.smtpSetup.smtpserver.value;\n\n      if ((value == null) || (value == \"\"))\n      {\n         if (fields == \"\") control.focus();\n         fields += \"    ");
out.print( sb.getString("smtp.label.smtpserver.errorname") );
// The Java "\\n" puts a backslash-n into the script literal, which becomes a line break in the
// alert text.
out.write("\\n\";\n         bReturn = false;\n      }\n\n      var control = document.smtpSetup.from;\n      var value = document.smtpSetup.from.value;\n      if ((value == null) || (value == \"\"))\n      {\n         if (fields == \"\") control.focus();\n         fields += \"    ");
out.print( sb.getString("smtp.label.from.errorname") );
out.write("\\n\";\n         bReturn = false;\n      }\n\n      if (!bReturn)\n      {\n         var errors = \"");
out.print( sb.getString("smtp.error.header") );
// The Done and Cancel links go through doSubmit, which calls submit() directly; that does not fire
// onSubmit, so doSubmit runs doValidate itself. clearHidden on load resets the button marker to
// empty.
out.write("\\n\\n\" + fields;\n         alert(errors);\n      }\n   }\n\n   return bReturn;\n}\n</SCRIPT>\n\n</HEAD>\n\n<BODY BGCOLOR=\"white\" onLoad='clearHidden()'>\n\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n   <FORM NAME=\"smtpSetup\" METHOD=\"post\" ACTION=\"../servlet/messenger\" onSubmit='return doValidate()'>\n      <INPUT TYPE=\"hidden\" NAME=\"smtpHidden\" VALUE=\"\">\n\n      <TABLE WIDTH=\"70%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n         <TR>\n            <TD WIDTH=\"15%\" VALIGN=\"top\">\n\n               <TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" VSPACE=\"0\" HSPACE=\"0\">\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\" WIDTH=\"70\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSubmit(\"Done\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
out.print( sb.getString("smtpSetup.done") );
out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\" WIDTH=\"70\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSubmit(\"Cancel\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
out.print( sb.getString("smtpSetup.cancel") );
out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                   <TD BACKGROUND=\"../images/BlockBody.gif\">&nbsp;</TD>\n                   <TD ROWSPAN=\"2\"><IMG SRC=\"../images/BlockEndCap.gif\"></TD>\n                 </TR>\n               </TABLE>\n            </TD>\n\n            <TD WIDTH=\"85%\" VALIGN=\"top\">\n               <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
out.print( sb.getString("smtp.header") );
out.write("</FONT><P>\n               ");
out.write("<!--\r\nFile: smtp.jsp\r\n\r\nThis file is intended to be included from other .JSP files only.  It depends\r\nupon the StringBean (sb) already being initialized.\r\n\r\nCopyright (c) 2000 Acme Imaging Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n<TABLE WIDTH=\"70%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\r\n   <TR>\r\n      <TD>\r\n         <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
out.print( sb.getString("smtp.label.smtpserver") );
out.write("</FONT><BR>\r\n         <NOBR>\r\n");
 // The attribute is cast to String, so any other type throws ClassCastException and reaches the
 // error page through the catch block. A null value produces an input with no VALUE attribute.
 String smtpServer = (String)session.getAttribute("Global.smtpServer");
         if (smtpServer != null) {
// MAXLENGTH limits typing in the browser only; a longer prefilled value is still written in full.
out.write("\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"smtpserver\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"");
// The value is escaped so that a stored value like a"b cannot close the VALUE attribute early.
out.print( escapeAttr(smtpServer) );
out.write("\">\r\n");

         } else {

out.write("\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"smtpserver\" SIZE=\"30\" MAXLENGTH=\"80\">\r\n");

         }

out.write("\r\n         </NOBR>\r\n         <BR>\r\n         <NOBR>\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">");
out.print( sb.getString("smtp.label.smtpserver.help") );
out.write("</FONT>\r\n         </NOBR>\r\n         <P><P>\r\n\r\n         <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
out.print( sb.getString("smtp.label.from") );
out.write("</FONT><BR>\r\n         <NOBR>\r\n");
 // The sender field follows the same rule as the server field: a String attribute, escaped when
 // present, and no VALUE when absent.
 String smtpFrom = (String)session.getAttribute("Global.smtpFrom");
         if (smtpFrom != null) {
out.write("\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"from\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"");
out.print( escapeAttr(smtpFrom) );
out.write("\">\r\n");

         } else {

out.write("\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"from\" SIZE=\"30\" MAXLENGTH=\"80\">\r\n");

         }

out.write("\r\n         </NOBR>\r\n         <BR>\r\n         <NOBR>\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">");
out.print( sb.getString("smtp.label.from.help") );
out.write("</FONT>\r\n         </NOBR>\r\n         <br>\r\n      </TD>\r\n   </TR>\r\n</TABLE>\r\n\r\n");
out.write("\r\n\r\n");
// This closes the outer table, the form, the body and the document opened above.
out.write("\n            </TD>\n         </TR>\n      </TABLE>\n\n   </FORM>\n\n</BODY>\n</HTML>\n\n");
out.write("\n\n");
        } catch (Exception ex) {
            // Buffered but unflushed output is discarded so the error page starts clean; anything
            // already flushed by autoflush stays with the client. handlePageException then passes
            // the exception to exception.jsp.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(ex);
        } catch (Error error) {
            // Errors are rethrown unchanged, and any other Throwable is wrapped in a
            // ServletException so the method's throws clause holds.
            throw error;
        } catch (Throwable error) {
            throw new ServletException(error);
        } finally {
            // The writer is flushed only when it is a JspWriterImpl, then the page context is
            // handed back to the factory; this runs on success and on failure alike.
            if (out instanceof JspWriterImpl) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
