/*
 * Renders a frame page holding a form of checkboxes, one per source device in the session list
 * "Global.source.list". Devices named in "CurAction.sources.SelectedSources" are pre-checked.
 * Localized text comes from a StringBean held in the session, or one built from the request
 * locale. A pending exception list in the session produces a one-time notice and is then removed.
 * On load the page empties a hidden field in its parent document. The checkbox group is named
 * "Devices" inside a form also named "Devices", so scripts in other frames can reach it. Device
 * values and labels pass through escapeHtml before being written into markup.
 */
package LorraVio;

import ActionBeans.StringBean;

import core.ListElem;
import core.MapElem;
import core.StringElem;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspWriterImpl;

public class wizDev2aMenu extends HttpJspBase
{


  /**
   * Guards _jspx_init; it flips to true on the first call and never goes back.
   */
  private boolean _jspx_inited = false;

  /**
   * Synchronized so concurrent first requests see a single flag change; it does no other setup, so
   * every call after the first returns at once.
   */
  public final synchronized void _jspx_init() throws JasperException
  {
          if (!_jspx_inited)
          {
            _jspx_inited = true;
          }
  }

  // Escapes text for use in HTML content and attribute values.
  private static String escapeHtml(String text)
  {
    // Null is returned as null rather than as an empty string.
    if (text == null)
    {
      return null;
    }
    // The input length is only a starting capacity, because each escaped character grows the
    // output; e.g. "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        // Both quote kinds are escaped so the result stays valid inside a VALUE="..." attribute as
        // well as in element text.
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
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
      // The default factory supplies the page context, and the finally block hands it back; any
      // path that gets this far reaches releasePageContext.
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page, a session is required (so the session below is non-null), an
      // 8192-byte buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        		"", true, 8192, true);
      pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n<html>\r\n\r\n<head>\r\n\r\n");
        out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Example Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n");
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");

  // The bean is looked up under "StringBean"; when absent, a fresh one is built from the request
  // locale for this request only and is not stored in the session.
  StringBean sb = (StringBean) session.getAttribute ("StringBean") ;
  if (sb == null)
  {
     sb = new StringBean(request.getLocale());
  };
        out.write("\r\n\r\n");

  // Sets the content type again, now with the bean's "charset" string, after the ISO-8859-1 type
  // set before the page context was created.
  response.setContentType ("text/html; charset=" + sb.getString("charset"));
        out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
        out.print( sb.getString("do_not_translate.url.help") );
        out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
        out.print( sb.getString("do_not_translate.url.popup.base") );
        // The script holds helpers used across the wizard pages: doSetAll checks or unchecks a
        // checkbox group, alerting sMsg when the group is missing and setting a lone checkbox
        // (which has no length) directly; anySelected, checkLength and checkNumeric support
        // validation; the Over/Out pairs swap button images.
        out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
        out.write("\r\n\r\n");
        // On load, clearHidden empties DevicesHidden in the parent document's Devices form, so
        // this page expects to sit inside a frame whose parent has that form and field.
        out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction clearHidden()\r\n{\r\n   parent.document.Devices.DevicesHidden.value = \"\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY bgcolor=\"#FFFFFF\" text=\"#000000\" onLoad=\"clearHidden()\">\r\n\r\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\r\n\r\n   <FORM NAME=\"Devices\" METHOD=\"post\" ACTION=\"../servlet/messenger\" onSubmit='return doValidate()'>\r\n\r\n");

      ListElem exlist = (ListElem)session.getAttribute("Global.source.exceptions");
      
      // The notice shows only for a non-empty list. The attribute is removed once the notice is
      // written, so it appears just once; an empty list is left in the session.
      if (exlist != null && exlist.getNumChildren() != 0) {
  
        out.write("\r\n         <FONT SIZE=\"4\" COLOR=\"BLUE\" FACE=\"Helvetica,Verdana,Arial\">");
        out.print( sb.getString("wizdevices.error.someexceptions") );
        out.write("</FONT><P>\r\n");

          session.removeAttribute("Global.source.exceptions");
      
      }
  
        out.write("\r\n\r\n");

      // The source list must be present: a null attribute makes iterator() throw, and the catch
      // below then clears the buffer and hands the exception to the page context.
      List sourceList = (List)session.getAttribute("Global.source.list");
      Iterator sourceIter = sourceList.iterator();
      
  // With no sources the table is skipped and the "wizdevices.source.empty" message is shown
  // instead, so the page has no Devices checkbox.
  if (sourceIter.hasNext())
  {

        // May be null, in which case nothing is pre-checked.
        String[] selected = (String[]) session.getAttribute("CurAction.sources.SelectedSources");
  
        out.write("\r\n         <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"3\">\r\n\r\n");

          while (sourceIter.hasNext())
          {
            // Each element must be a MapElem whose "value" and "name" children are StringElems.
            // The value is what the checkbox submits; the name is the label shown.
            MapElem mapElem = (MapElem)sourceIter.next();
            String sDeviceName = ((StringElem)mapElem.getChild("value")).stringValue();
            String sFriendlyName = ((StringElem)mapElem.getChild("name")).stringValue();
            boolean isSelected = false;
            if (selected != null)
           {
             // Linear scan of the selected names. E.g. with selected = {"lp1", "lp3"} and device
             // value "lp3", the second comparison sets isSelected. The loop does not stop early,
             // and a null entry in the array would throw.
             for (int i = 0  ;  i < selected.length  ;  i++)
             {
                if (selected[i].equals(sDeviceName))
                {
    			    		  isSelected = true;
				          }
			       }
		      }
            
        out.write("\r\n               <TD WIDTH=\"100%\"><FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">\r\n");

                        // The two branches differ only by the CHECKED attribute; both escape the
                        // value and the label.
                        if (isSelected)
                        {      
        out.write("\r\n                  <INPUT TYPE=\"checkbox\" CHECKED NAME=\"Devices\" VALUE=\"");
        out.print( escapeHtml(sDeviceName) );
        out.write("\"><IMG BORDER=\"0\" SRC=\"../images/printer.gif\">&nbsp;");
        out.print( escapeHtml(sFriendlyName) );
        out.write("</FONT>\r\n");

                        }
                        else
                        {
                            
        out.write("\r\n                  <INPUT TYPE=\"checkbox\" NAME=\"Devices\" VALUE=\"");
        out.print( escapeHtml(sDeviceName) );
        out.write("\"><IMG BORDER=\"0\" SRC=\"../images/printer.gif\">&nbsp;");
        out.print( escapeHtml(sFriendlyName) );
        out.write("</FONT>\r\n");

                        }
        out.write("\r\n               </TD>\r\n\r\n            </TR>\r\n");
          }
        out.write("\r\n         </TABLE>\r\n\r\n");

      } else {
      
        out.write("\r\n         <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
        out.print( sb.getString("wizdevices.source.empty") );
        out.write("</FONT>\r\n");

      }
        out.write("\r\n      <P>\r\n\r\n   </FORM>\r\n\r\n</body>\r\n\r\n</html>\r\n\r\n");
    } catch (Exception ex) {
      // Partial output is discarded only when the writer is buffered, before the exception goes to
      // the page context.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(ex);
    } catch (Error er) {
      // Errors propagate unchanged; any other throwable is wrapped in a ServletException.
      throw er;
    } catch (Throwable t) {
      throw new ServletException(t);
    } finally {
      // Remaining buffered output is flushed on every path, then the page context is returned to
      // the factory.
      if (out instanceof JspWriterImpl)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
