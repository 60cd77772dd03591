/*
 * Renders a localized HTML login page and its form, which posts a username and password to
 * ../servlet/messenger. Each request fetches a StringBean from the session, or builds one from the
 * request locale, and reads every visible label, message and URL from it. Optional session
 * attributes decide which parts appear: CurAction.desc.name for the banner title, login.error for
 * an error line, and login.username and login.password for refilling the fields. Exceptions go
 * through the page context to its configured error page, and the finally block flushes the writer
 * and releases the page context.
 */
package LorraVio;

import ActionBeans.StringBean;

import java.io.IOException;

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

public class login extends HttpJspBase {


    /**
     * Set once by _jspx_init and read nowhere else in the code shown, so it only keeps that
     * method's body from running twice.
     */
    private boolean _jspx_inited = false;

    /**
     * Called at the start of every request; synchronized so concurrent first requests see a single
     * switch of the flag, after which each call only tests it.
     */
    public final synchronized void _jspx_init() throws JasperException {
    if( !_jspx_inited ) {
        _jspx_inited = true;
    }
    }

    // Escapes text placed inside HTML attribute values
    private static String escapeHtml(String text) {
        // The buffer starts at the input length and grows as entities lengthen the output. For
        // example, a"b<c becomes a&quot;b&lt;c. Callers pass only values already checked for null,
        // since a null text would fail at text.length().
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Builds the whole page on each request; the only state it shares across requests is the init
     * flag, while everything else comes from the session and the request.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
		throws IOException, ServletException {

        // These start as null so the catch and finally blocks can tell how far setup got before a
        // failure.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


  try {

    _jspx_init();

    _jspxFactory = JspFactory.getDefaultFactory();
    // Provisional content type, replaced at the charset step below once the string bean is
    // available.
    response.setContentType("text/html;charset=ISO-8859-1");
    // The arguments name exception.jsp as the error page and ask for a session, an 8192-byte
    // buffer and autoflush; the buffer is what lets the header and error handling below work after
    // some output has been written.
    pageContext = _jspxFactory.getPageContext(this, request, response,  "exception.jsp", true, 8192, true);
    // The servlet context and config are fetched here, but the results are not kept.
    pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;



      out.write("<!--\nFile: login.jsp\n\nCopyright (c) 2000 Example Imaging, Inc.\nAll Rights Reserved.\n-->\n\n");





      out.write("\n");
      out.write("\n\n<HTML>\n<HEAD>\n");


      out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Example Imaging, Inc.\r\nAll Rights Reserved.\r\n-->\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

	// When the session has no bean, a fresh one for the request locale is used for this request
	// only; the code here does not store it in the session.
	StringBean sb = (StringBean)session.getAttribute("StringBean");
        if(sb == null)
        {
           sb = new StringBean(request.getLocale());
        }

      out.write("\r\n\r\n");

  // This replaces the ISO-8859-1 type set earlier. The text written so far is far below the
  // 8192-byte buffer, so nothing has been sent to the client yet.
  response.setContentType("text/html; charset=" + sb.getString("charset"));

      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
      // The help URL is printed unescaped into a single-quoted script string; launchUG opens it in
      // a window named UserGuide.
      out.print( sb.getString("do_not_translate.url.help") );
      out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
      // showPopup appends its name argument to this base URL and opens the result in a 300 by 300
      // window.
      out.print( sb.getString("do_not_translate.url.popup.base") );
      // doSetAll and anySelected treat an option without length as a single checkbox and one with
      // length as a group. checkNumeric accepts only the ASCII digits 0 to 9, so an empty value
      // passes.
      out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\n");


      out.write("<!--\r\nFile: header.jsp\r\n\r\nBuildPath = P:\\Pebbles\\PebG6\\nato\\actionUI\\src\r\n\r\nCopyright (c) 1999 Example Imaging, Inc.\r\nAll Rights Reserved.\r\n-->\r\n\r\n<TABLE WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n  <TR>\r\n    <TD WIDTH=\"1%\" VALIGN=\"top\"><IMG SRC=\"../images/Logo.gif\" NAME=\"logo\" BORDER=\"0\" VSPACE=\"0\" HSPACE=\"0\"></TD>\r\n    <TD WIDTH=99%>\r\n       <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n          <TR>\r\n             <TD><IMG SRC=\"../images/Top.gif\" VSPACE=\"0\" HSPACE=\"0\" BORDER=\"0\"></TD>\r\n          </TR>\r\n          <TR>\r\n             <TD>\r\n                <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n                   <TR>\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuBegin.gif\" ></TD>\r\n");
      // The banner cell widths add up to 100 percent with the 1% begin and fade images. That is 29
      // plus 69 when an action name is shown, or a single 98 when it is not.
      if (session.getAttribute("CurAction.desc.name") != null)
      {
      out.write("\r\n                      <TD WIDTH=\"29%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
      out.print( sb.getString("main.button.help") );
      out.write("</B></NOBR></FONT></A></TD>\r\n                      <TD WIDTH=\"69%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"center\" VALIGN=\"bottom\" BORDER=\"0\"><FONT SIZE=\"2\" COLOR=\"white\" FACE=\"Helvetica,Verdana,Arial\"><B>");
      // The attribute is printed through print(Object), so any stored type renders by its string
      // form, and it is not escaped.
      out.print( session.getAttribute("CurAction.desc.name") );
      out.write("</B></FONT></TD>\r\n");
      } else {
      out.write("\r\n                      <TD WIDTH=\"98%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
      out.print( sb.getString("main.button.help") );
      out.write("</B></NOBR></FONT></A></TD>\r\n");
    }
      out.write("\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuFade.gif\" ></TD>\r\n                   </TR>\r\n                </TABLE>\r\n             </TD>\r\n          </TR>\r\n       </TABLE>\r\n    </TD>\r\n  </TR>\r\n</TABLE>\r\n\r\n<STYLE>\r\n   TEXTAREA {font-family:helvetica; font-size:10pt;}\r\n</STYLE>\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\n");
      // The META tag repeats the same bean charset sent in the response header, so the browser
      // gets one consistent encoding.
      out.write("<META content=\"text/html; charset=");
      out.print( sb.getString("charset") );
      // doValidate stops the form submit when either field is null or empty, showing the localized
      // login.error.empty message.
      out.write("\">\n\n<SCRIPT LANGUAGE=\"JavaScript\">\n   function doValidate()\n   {\n      var bReturn = true;\n\n      if (((document.Login.username.value == null) || (document.Login.username.value == \"\")) ||\n          ((document.Login.password.value == null) || (document.Login.password.value == \"\")))\n      {\n         // The user MUST enter a username and a password\n         alert('");
      out.print( sb.getString("login.error.empty") );
      out.write("');\n         bReturn = false;\n      }\n\n      return bReturn;\n   }\n</SCRIPT>\n\n<TITLE>");
      out.print( sb.getString("login.title") );
      out.write("</TITLE>\n\n</HEAD>\n<BODY BGCOLOR=\"white\">\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n   <FORM NAME=\"Login\" METHOD=\"post\" ACTION=\"../servlet/messenger\" onSubmit='return doValidate()'>\n\n      <TABLE WIDTH=\"80%\">\n         <TR WIDTH=\"100%\" VALIGN=\"top\">\n            <TD>\n");

               // The session value is a message key, not display text; it is looked up in the bean
               // before printing.
               String loginError = (String)session.getAttribute("login.error");
               if (loginError != null)
               {

      out.write("\n               <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\" COLOR=\"red\">");
      out.print( sb.getString(loginError) );
      out.write("</FONT><P>\n");
}

      out.write("\n               <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("login.header") );
      out.write("</FONT><P>\n\n               <TABLE WIDTH=\"100%\">\n                  <TR WIDTH=\"100%\">\n                     <TD WIDTH=\"1%\">\n                        <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("login.label.username") );
      out.write("</FONT>\n                     </TD>\n\n                     <TD WIDTH=\"1%\">\n");

                           // A stored username is written back into the field through escapeHtml,
                           // so quotes or angle brackets in it stay inside the VALUE attribute.
                           String username = (String)session.getAttribute("login.username");
                           if (username == null)
                           {

      out.write("\n                           &nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"username\" SIZE=\"20\">\n");
} else {

      out.write("\n                            &nbsp;&nbsp;<INPUT TYPE=\"text\" NAME=\"username\" SIZE=\"20\" VALUE=\"");
      out.print( escapeHtml(username) );
      out.write("\">\n");
}

      out.write("\n                     </TD>\n\n                     <TD WIDTH=\"98%\">\n                        &nbsp;\n                     </TD>\n                  </TR>\n\n                  <TR WIDTH=\"100%\">\n                     <TD WIDTH=\"1%\">\n                        <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("login.label.password") );
      out.write("</FONT>\n                     </TD>\n\n                     <TD WIDTH=\"1%\">\n");

                           // The password is refilled the same way; unlike the username branch,
                           // this branch also writes a paragraph tag after the input.
                           String password = (String)session.getAttribute("login.password");
                           if (password == null)
                           {

      out.write("\n                           &nbsp;&nbsp;<INPUT TYPE=\"password\" NAME=\"password\" SIZE=\"20\">\n");
} else {

      out.write("\n                           &nbsp;&nbsp;<INPUT TYPE=\"password\" NAME=\"password\" SIZE=\"20\" VALUE=\"");
      out.print( escapeHtml(password) );
      out.write("\"><P>\n");
}

      out.write("\n                     </TD>\n\n                     <TD WIDTH=\"98%\">\n                        &nbsp;\n                     </TD>\n                  </TR>\n\n                  <TR WIDTH=\"100%\">\n                     <TD>\n                        &nbsp;\n                     </TD>\n                  </TR>\n\n                  <TR WIDTH=\"100%\">\n                     <TD COLSPAN=\"3\">\n                        <INPUT TYPE=\"submit\" NAME=\"LoginSubmit\" VALUE=\"");
      // The submit button carries the name LoginSubmit, so that name and value are posted along
      // with the username and password.
      out.print( sb.getString("login.label.login") );
      out.write("\">\n                     </TD>\n                  </TR>\n               </TABLE>\n            </TD>\n         </TR>\n      </TABLE>\n\n   </FORM>\n\n</BODY>\n</HTML>\n\n");
      out.write("\n\n");
  } catch( Exception ex ) {
        // Buffered partial output is discarded first, so the error page does not follow a
        // half-written login page.
        if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
            // The page context hands the exception to the exception.jsp error page named when it
            // was created.
            if( pageContext != null ) pageContext.handlePageException( ex );
    } catch( Error err ) {
        // Errors pass through unchanged, while other non-Exception throwables are wrapped in a
        // ServletException.
        throw err;
    } catch( Throwable t ) {
        throw new ServletException( t );
    } finally {
        // The flush runs only for a JspWriterImpl and happens on both the normal path and the
        // error path.
        if(out instanceof JspWriterImpl)
             out.flush();
        // The page context is returned to the factory whenever one was obtained, even after a
        // failure.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
    }
}
