/*
 * Writes the wizard's device step. The page holds a form that posts DevicesHidden to the
 * messenger, Back, Next and Cancel links, and two inline frames: one loads the device list and the
 * other its select controls. Text and charset come from the session's StringBean, or from one made
 * for the request's locale. On any button, the page script sets the hidden value, copies each
 * checked box of the frame named "menu" into this form as a hidden Devices field, and submits.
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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Host page of the wizard's device step: the frame "menu" lists the devices, the other frame
 * selects or deselects them all, and this page's form sends the boxes checked in "menu" as Devices.
 */
public class wizDev2 extends HttpJspBase {


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;

  try {

    _jspxFactory = JspFactory.getDefaultFactory();
    // exception.jsp is the error page: a failure here is forwarded there and reported with status
    // 500.
    pageContext = _jspxFactory.getPageContext(this, request, response, "exception.jsp", true, 8192, true);
    session = pageContext.getSession();
    out = pageContext.getOut();

	// A visit before login finds no bean in the session; a new one for the browser's locale still
	// gives the page its text.
	StringBean sb = (StringBean)session.getAttribute("StringBean");
        if(sb == null)
        {
           sb = new StringBean(request.getLocale());
        }

  // Set before the first write so the header's charset matches the META tag printed below.
  response.setContentType("text/html; charset=" + sb.getString("charset"));

      out.write("<!--\nFile: wizDev2.jsp\n-->\n\n<HTML>\n<HEAD>\n<META content=\"text/html; charset=");
      out.print( sb.getString("charset") );
      // The script reads the other frame's document, which a browser allows only when both frames
      // come from the same origin. An unchecked box adds nothing, so with none checked the post
      // carries no Devices field at all.
      out.write("\">\n\n<SCRIPT LANGUAGE=\"JavaScript\">\nfunction doSubmit(button)\n{\n   document.Devices.DevicesHidden.value = button;\n\n   // Carry the boxes checked in the menu frame\n   var boxes = frames[\"menu\"].document.Devices.elements;\n   for (var intLoop = 0; intLoop < boxes.length; intLoop++)\n   {\n      if (boxes[intLoop].checked)\n      {\n         var field = document.createElement(\"INPUT\");\n         field.type = \"hidden\";\n         field.name = \"Devices\";\n         field.value = boxes[intLoop].value;\n         document.Devices.appendChild(field);\n      }\n   }\n   document.Devices.submit();\n}\n</SCRIPT>\n\n<TITLE>");
      out.print( sb.getString("wizdevices.title") );
      // The hidden value starts empty. If it reaches the messenger empty, it is handled as Next:
      // the devices are stored and the e-mail step follows.
      out.write("</TITLE>\n</HEAD>\n\n<BODY BGCOLOR=\"white\">\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n   <FORM NAME=\"Devices\" METHOD=\"post\" ACTION=\"../servlet/messenger\">\n      <INPUT TYPE=\"hidden\" NAME=\"DevicesHidden\" VALUE=\"\">\n\n      <IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Back\")'><IMG BORDER=\"0\" SRC=\"../images/WizBack.gif\" NAME=\"wizBack\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.back") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Next\")'><IMG BORDER=\"0\" SRC=\"../images/WizNext.gif\" NAME=\"wizNext\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.next") );
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizSpacer1.gif\"><A HREF='javascript:doSubmit(\"Cancel\")'><IMG BORDER=\"0\" SRC=\"../images/WizCancel.gif\" NAME=\"wizCancel\" ALT=\"");
      out.print( sb.getString("wizshare.buttons.cancel") );
      // The script's frames["menu"] lookup depends on the IFRAME keeping NAME="menu"; both frame
      // pages load relative to this one.
      out.write("\"></A><IMG SRC=\"../images/WizSpacer1.gif\"><IMG SRC=\"../images/WizEndCap.gif\">\n   </FORM>\n\n   <TABLE WIDTH=\"90%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n      <TR>\n         <TD WIDTH=\"70%\" VALIGN=\"top\"><IFRAME NAME=\"menu\" SRC=\"wizDev2aMenu.jsp\" WIDTH=\"100%\" HEIGHT=\"300\"></IFRAME></TD>\n         <TD WIDTH=\"30%\" VALIGN=\"top\"><IFRAME NAME=\"select\" SRC=\"wizDev2bSel.jsp\" WIDTH=\"100%\" HEIGHT=\"300\" FRAMEBORDER=\"0\"></IFRAME></TD>\n      </TR>\n   </TABLE>\n\n</BODY>\n</HTML>\n");
  } catch( Exception ex ) {
        if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
            if( pageContext != null ) pageContext.handlePageException( ex );
    } finally {
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
    }
}
