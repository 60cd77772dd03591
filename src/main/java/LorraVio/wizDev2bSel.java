/*
 * Renders a small frame page with two localized buttons that check or uncheck every "Devices"
 * checkbox in the Devices form of the frame named "menu". Each button is paired with a help icon
 * that opens a popup page. Text and the charset come from a StringBean in the session, or one
 * built from the request locale. The page holds no form of its own; everything it changes lives in
 * the other frame's document. The checkbox list written by wizDev2aMenu uses these same form and
 * field names.
 */
package LorraVio;

import ActionBeans.StringBean;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspWriterImpl;

public class wizDev2bSel extends HttpJspBase
{


  /**
   * Guards _jspx_init; set on the first call and never reset.
   */
  private boolean _jspx_inited = false;

  /**
   * Synchronized so only one first call changes the flag; no other setup happens, so later calls
   * return at once.
   */
  public final synchronized void _jspx_init() throws JasperException
  {
          if (!_jspx_inited)
          {
            _jspx_inited = true;
          }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    Object exception = null;

    try {
      // Initializing...

      _jspx_init();
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Unlike the menu page, failures are forwarded to "exception.jsp". A session is required,
      // the buffer is 8192 bytes and auto-flush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        		"exception.jsp", true, 8192, true);
      pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

        out.write("<!--\nFile: wizDev2aSel.jsp\n\nCopyright (c) 2001 Example Corp.\nAll Rights Reserved.\n-->\n\n");
        out.write("\n");
        out.write("\n");
        out.write("\n\n<HTML>\n<HEAD>\n\n");
        out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Example Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n");
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");

  // The bean is taken from the session or built from the request locale; a new bean is not saved
  // to the session.
  StringBean sb = (StringBean) session.getAttribute ("StringBean") ;
  if (sb == null)
  {
     sb = new StringBean(request.getLocale());
  };
        out.write("\r\n\r\n");

  // Sets the content type again with the bean's "charset" string, after the ISO-8859-1 type set
  // before the page context existed.
  response.setContentType ("text/html; charset=" + sb.getString("charset"));
        out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
        out.print( sb.getString("do_not_translate.url.help") );
        out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
        out.print( sb.getString("do_not_translate.url.popup.base") );
        // doSetAll in this script is what both buttons call. Because they pass an empty message, a
        // missing checkbox group in the menu frame shows an empty alert rather than failing.
        out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
        out.write("\r\n\r\n");
        // The META tag repeats the bean's charset inside the document, matching the charset named
        // in the content type above.
        out.write("\n\n<META content=\"text/html; charset=");
        out.print( sb.getString("charset") );
        // Select all passes parent.frames["menu"].document.Devices.Devices with true. When the
        // menu holds a single device, the group is one checkbox with no length, and doSetAll sets
        // it directly.
        out.write("\">\n\n<SCRIPT LANGUAGE=\"JavaScript\">\n\n</SCRIPT>\n\n</HEAD>\n\n<BODY BGCOLOR=\"white\">\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n   <TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" VSPACE=\"0\" HSPACE=\"0\">\n     <TR>\n        <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSetAll(parent.frames[\"menu\"].document.Devices.Devices, true, \"\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
        out.print( sb.getString("setuserdata.selectall") );
        // The help icon opens the popup base URL with "popup_device_selectall.html" appended, in a
        // 300 by 300 scrollable window.
        out.write("</B></NOBR></FONT></A></TD>\n        <TD VALIGN=\"MIDDLE\"><IMG SRC=\"../images/EndCap.gif\"><A HREF='javascript:showPopup(\"popup_device_selectall.html\")'><IMG BORDER=\"0\" SRC=\"../images/chiclet.gif\"></A></TD>\n     </TR>\n     <TR>\n        <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n     </TR>\n     <TR>\n        <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSetAll(parent.frames[\"menu\"].document.Devices.Devices, false, \"\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
        out.print( sb.getString("setuserdata.deselectall") );
        // Mirrors select all but passes false, unchecking every box, and opens a different popup
        // page.
        out.write("</B></NOBR></FONT></A></TD>\n        <TD VALIGN=\"MIDDLE\"><IMG SRC=\"../images/EndCap.gif\"><A HREF='javascript:showPopup(\"popup_device_deselect.html\")'><IMG BORDER=\"0\" SRC=\"../images/chiclet.gif\"></A></TD>\n     </TR>\n   </TABLE>\n\n</BODY>\n</HTML>\n\n");
        out.write("\n\n");
    } catch (Exception ex) {
      // Buffered partial output is dropped before the exception is passed to the page context for
      // the error page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(ex);
    } catch (Error er) {
      // Errors are rethrown as they are; any other throwable is wrapped in a ServletException.
      throw er;
    } catch (Throwable t) {
      throw new ServletException(t);
    } finally {
      // Flushes whatever is still buffered, then releases the page context, whether or not
      // rendering failed.
      if (out instanceof JspWriterImpl)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
