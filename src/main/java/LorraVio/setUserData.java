/*
 * Renders an HTML form where the user ticks entries from a list of sources, types one data string
 * and posts both, together with the pressed button's name, to ../servlet/messenger. Every visible
 * label, URL and the charset are looked up from a StringBean, so the page follows its locale. The
 * page reads several session attributes: the current action name, a list of source exceptions, the
 * source list and the previously selected source values. It clears the exceptions attribute once
 * it has been shown. The client-side script helpers written into the head are used by the buttons
 * and checkboxes of the form further down.
 */
package LorraVio;

import ActionBeans.StringBean;

import core.ListElem;
import core.MapElem;
import core.StringElem;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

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
 * Page servlet whose whole output is produced by _jspService on each request. The only
 * per-instance state is the init flag; everything else lives in locals, the session or the page
 * context.
 */
public class setUserData extends HttpJspBase {


  public setUserData( ) {
  }

  /**
   * Becomes true on the first call to _jspx_init and is never reset.
   */
  private boolean _jspx_inited = false;

  /**
   * Synchronized so that concurrent first requests see and set the flag consistently; apart from
   * setting the flag it does no work, so repeated calls are harmless.
   */
  public final synchronized void _jspx_init() throws JasperException {
    if (!_jspx_inited) {
      _jspx_inited = true;
    }
  }

  // Escapes text so it is shown literally inside HTML content and attribute values
  private static String escapeHtml(String text) {
    // A null input gives a null result rather than an empty string, so callers that print the
    // result keep null's normal printing behaviour.
    if (text == null) {
      return null;
    }
    // Capacity starts at the input length and grows as entities expand the text; for example "a<b"
    // has 3 characters and becomes "a&lt;b" with 6.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        // The single quote is escaped as well as the double quote, so the result stays intact in
        // either kind of quoted attribute.
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    Object page = this;
    try {

      _jspx_init();
      _jspxFactory = JspFactory.getDefaultFactory();
      // Starts with ISO-8859-1; the charset taken from the StringBean further down replaces this
      // content type.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Errors are sent to exception.jsp, the page takes part in the session, and output goes
      // through an 8192-byte buffer that flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"exception.jsp", true, 8192, true);
      // Both calls only touch the servlet context and config; their results are thrown away.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("<!--\nFile: setUserData.jsp\n\nCopyright (c) 1999 Sample Vendor Corp.\nAll Rights Reserved.\n-->\n\n\n\n\n\n<HTML>\n<HEAD>\n");
      // commoncode.jsp
      out.write("<!--\r\nFile: commoncode.jsp\r\n\r\nCopyright (c) 2000 Sample Vendor Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n\r\n\r\n\r\n\r\n");

      // A StringBean cached in the session is reused. When none is there, a fresh one is built
      // from the request locale for this request only, because it is not stored back into the
      // session.
      StringBean sb = (StringBean)session.getAttribute("StringBean");
      if (sb == null)
      {
         // We don't have a StringBean saved in session, so build a new default
         sb = new StringBean(request.getLocale());
      }

      out.write("\r\n\r\n");

      // The charset now comes from the bean, and the META tag written later announces the same
      // charset.
      response.setContentType("text/html; charset="+sb.getString("charset"));

      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction launchUG()\r\n{\r\n   window.open('");
      // The help URL from the bean is placed inside a single-quoted JavaScript string that
      // launchUG opens in a window named UserGuide.
      out.print( sb.getString("do_not_translate.url.help") );
      out.write("', \"UserGuide\");\r\n}\r\n\r\nfunction showPopup(name)\r\n{\r\n   windowName = window.open('");
      // showPopup appends the popup file name to this base URL. The Help links further down pass
      // names such as popup_userdata_data.html.
      out.print( sb.getString("do_not_translate.url.popup.base") );
      // The helpers treat a form element without a length property as a single checkbox and
      // anything else as an array of checkboxes. This matters because one checkbox named sources
      // is not an array in the browser, while two or more are. checkNumeric accepts only the ASCII
      // digits 0 to 9.
      out.write("'+name, \"PopupHelp\", \"width=300,height=300,scrollbars=yes\");\r\n}\r\n\r\nfunction changeColor(obj, color)\r\n{\r\n   var NS4 = document.layers;\r\n   if (!NS4)\r\n   {\r\n      obj.style.color = color;\r\n   }\r\n}\r\n\r\nfunction doSetAll(opt, bSet, sMsg)\r\n{\r\n   if (opt == null)\r\n   {\r\n      alert(sMsg);\r\n   }\r\n   else if (opt.length == null)\r\n   {\r\n      opt.checked = bSet;\r\n   }\r\n   else\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         opt[intLoop].checked = bSet;\r\n      }\r\n   }\r\n}\r\n\r\nfunction anySelected(opt)\r\n{\r\n   var selected = false;\r\n   if (opt) // Make sure the selection exists (won't on empty list)\r\n   {\r\n      for (var intLoop = 0; intLoop < opt.length; intLoop++)\r\n      {\r\n         if (opt[intLoop].checked)\r\n         {\r\n            selected = true;\r\n         }\r\n      }\r\n      if ((!selected) && (opt.length == null))\r\n      {\r\n         selected = opt.checked;\r\n      }\r\n   }\r\n   return selected;\r\n}\r\n\r\nfunction checkLength(what, length, sMsg)\r\n{\r\n   if (what.length > length)\r\n   {\r\n      alert(sMsg);\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkNumeric(what, sMsg)\r\n{\r\n   value = what.value;\r\n\r\n   digits=\"0123456789\";\r\n   for (i=0; i<value.length; i++)\r\n   {\r\n      if (digits.indexOf(value.charAt(i)) < 0)\r\n      {\r\n         bReturn = false;\r\n         alert(sMsg);\r\n         what.focus()\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction backOver(image)\r\n{\r\n   image.src=\"../images/WizBackOver.gif\";\r\n}\r\n\r\nfunction backOut(image)\r\n{\r\n   image.src=\"../images/WizBack.gif\";\r\n}\r\n\r\nfunction nextOver(image)\r\n{\r\n   image.src=\"../images/WizNextOver.gif\";\r\n}\r\n\r\nfunction nextOut(image)\r\n{\r\n   image.src=\"../images/WizNext.gif\";\r\n}\r\n\r\nfunction cancelOver(image)\r\n{\r\n   image.src=\"../images/WizCancelOver.gif\";\r\n}\r\n\r\nfunction cancelOut(image)\r\n{\r\n   image.src=\"../images/WizCancel.gif\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\n");

      // header.jsp
      out.write("<!--\r\nFile: header.jsp\r\n\r\nBuildPath = P:\\Pebbles\\PebG6\\nato\\actionUI\\src\r\n\r\nCopyright (c) 1999 Sample Vendor Corp.\r\nAll Rights Reserved.\r\n-->\r\n\r\n<TABLE WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n  <TR>\r\n    <TD WIDTH=\"1%\" VALIGN=\"top\"><IMG SRC=\"../images/Logo.gif\" NAME=\"logo\" BORDER=\"0\" VSPACE=\"0\" HSPACE=\"0\"></TD>\r\n    <TD WIDTH=99%>\r\n       <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n          <TR>\r\n             <TD><IMG SRC=\"../images/Top.gif\" VSPACE=\"0\" HSPACE=\"0\" BORDER=\"0\"></TD>\r\n          </TR>\r\n          <TR>\r\n             <TD>\r\n                <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">\r\n                   <TR>\r\n                      <TD WIDTH=\"1%\"><IMG SRC=\"../images/MenuBegin.gif\" ></TD>\r\n");

                  // With an action name in the session, the menu bar holds a 29% help cell and a
                  // 69% cell showing that name; without one, a single 98% help cell is used.
                  // Either way the cells add up to 100% together with the two 1% image cells
                  // around them.
                  if (session.getAttribute("CurAction.desc.name") != null)
                  {
      out.write("\r\n                      <TD WIDTH=\"29%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"left\" VALIGN=\"bottom\" BORDER=\"0\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:launchUG()' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR><B>");
      out.print( sb.getString("main.button.help") );
      out.write("</B></NOBR></FONT></A></TD>\r\n                      <TD WIDTH=\"69%\" BACKGROUND=\"../images/MenuBody.gif\" ALIGN=\"center\" VALIGN=\"bottom\" BORDER=\"0\"><FONT SIZE=\"2\" COLOR=\"white\" FACE=\"Helvetica,Verdana,Arial\"><B>");
      // The action name is printed directly from the session attribute.
      out.print( session.getAttribute("CurAction.desc.name") );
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
      // The META charset repeats the charset from the bean so the browser decodes the page the
      // same way the response header declares.
      out.write("\n<META content=\"text/html; charset=");
      out.print( sb.getString("charset") );
      out.write("\">\n\n<TITLE>");
      out.print( sb.getString("setuserdata.title") );
      out.write("</TITLE>\n\n<SCRIPT LANGUAGE=\"JavaScript\">\nfunction doInit()\n{\n");

                  // Source exceptions are expected as a ListElem. A non-empty list makes doInit
                  // raise one alert when the page loads.
                  ListElem sourceExceptions =
                          (ListElem)session.getAttribute("Global.source.exceptions");

                  if ( (sourceExceptions != null) && (sourceExceptions.getNumChildren() != 0) )
                  {
      out.write("\n      alert('");
      out.print( sb.getString("wizsources.error.someexceptions") );
      out.write("');\n");

                     // The attribute is removed during this render, so the alert appears only on
                     // the first page shown after the exceptions were recorded.
                     session.removeAttribute("Global.source.exceptions");
                  }
      // doValidate writes the button name into UserDataHidden, which lets the receiver tell Apply
      // from Done. Apply with nothing ticked only alerts and does not submit. Apply with ticked
      // sources but an empty data field submits only after the user confirms. Done always submits.
      out.write("\n}\n\nfunction clearHidden()\n{\n   document.SourceData.UserDataHidden.value = \"\";\n}\n\nfunction doValidate(button)\n{\n   document.SourceData.UserDataHidden.value = button;\n\n   if (button == \"Apply\")\n   {\n      // If no sources are selected, they'll get a message\n      // if they press Apply, but Done will allow them to leave.\n      if (!anySelected(document.SourceData.sources))\n      {\n         alert('");
      out.print( sb.getString("setuserdata.nosources") );
      out.write("');\n      }\n\n      // If sources are selected but no data, make sure they mean to\n      // clear the data for all selected sources.\n      else if ((document.SourceData.data.value == null) ||\n               (document.SourceData.data.value == \"\"))\n      {\n         if (confirm(\"");
      out.print( sb.getString("setuserdata.nodata") );
      out.write("\"))\n         {\n            document.SourceData.submit();\n         }\n      }\n      else\n      {\n         document.SourceData.submit();\n      }\n   }\n   else\n   {\n      document.SourceData.submit();\n   }\n}\n</SCRIPT>\n\n</HEAD>\n\n<BODY BGCOLOR=\"white\" onLoad='doInit()'>\n\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">\n\n");
                  String currentEvent = "";
                  if (session.getAttribute("CurAction.events.EventType") != null)
                  {
                     currentEvent = (String)session.getAttribute("CurAction.events.EventType");
                  }
                  else
                  {
                     currentEvent = "PrinterDSA";
                  }

      // The hidden UserDataHidden field starts empty and is filled by doValidate just before
      // submission.
      out.write("\n\n   <FORM NAME=\"SourceData\" METHOD=\"post\" ACTION=\"../servlet/messenger\">\n      <INPUT TYPE=\"hidden\" NAME=\"UserDataHidden\" VALUE=\"\">\n\n      <TABLE WIDTH=\"90%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n         <TR>\n            <TD WIDTH=\"15%\" VALIGN=\"top\">\n\n               <TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" VSPACE=\"0\" HSPACE=\"0\">\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doValidate(\"Apply\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
      out.print( sb.getString("setuserdata.apply") );
      out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doValidate(\"Done\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
      out.print( sb.getString("setuserdata.done") );
      // Select All and Deselect All call doSetAll with true and false and an empty message; the
      // message is used only when the sources element does not exist.
      out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSetAll(document.SourceData.sources, true, \"\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
      out.print( sb.getString("setuserdata.selectall") );
      out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                    <TD BACKGROUND=\"../images/Button.gif\" ALIGN=\"left\" HEIGHT=\"18\"><A STYLE=\"text-decoration: none; color: #FFFFFF\" HREF='javascript:doSetAll(document.SourceData.sources, false, \"\")' onMouseOver='changeColor(this, \"#FA9D20\")' onMouseOut='changeColor(this, \"white\")'><FONT SIZE=\"2\" FACE=\"Helvetica,Verdana,Arial\"><NOBR>&nbsp;<B>");
      out.print( sb.getString("setuserdata.deselectall") );
      out.write("</B></NOBR></FONT></A></TD>\n                    <TD><IMG SRC=\"../images/EndCap.gif\" HEIGHT=\"18\"></TD>\n                 </TR>\n                 <TR>\n                    <TD COLSPAN=\"2\" HEIGHT=\"4\"></TD>\n                 </TR>\n                 <TR>\n                   <TD BACKGROUND=\"../images/BlockBody.gif\">&nbsp;</TD>\n                   <TD ROWSPAN=\"2\"><IMG SRC=\"../images/BlockEndCap.gif\"></TD>\n                 </TR>\n               </TABLE>\n            </TD>\n\n            <TD WIDTH=\"85%\" VALIGN=\"top\">\n");
                  // The session must hold Global.source.list as a List of MapElem. An empty list
                  // produces the "sourcelist.empty" text in place of the data field and the source
                  // table.
                  Iterator iter = ((List)session.getAttribute("Global.source.list")).iterator();
                  if (iter.hasNext())
                  {
      // The data text field accepts at most 80 characters, and doValidate reads it by the name
      // "data".
      out.write("\n                  <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n                     <TR>\n                        <TD>\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("setuserdata.header") );
      out.write("</FONT><P>\n                        </TD>\n                     </TR>\n\n                     <TR>\n                        <TD>\n                           <NOBR>\n                              <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("setuserdata.data.label") );
      out.write("</FONT>\n                              &nbsp;<A HREF='javascript:showPopup(\"popup_userdata_data.html\")'><IMG BORDER=\"0\" SRC=\"../images/chiclet.gif\"></A>\n                           </NOBR><BR>\n                           <INPUT TYPE=\"text\" NAME=\"data\" SIZE=\"80\" MAXLENGTH=\"80\"><P>\n                        </TD>\n                     </TR>\n\n                     <TR>\n                        <TD>\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("setuserdata.devices.label") );
      out.write("</FONT>&nbsp;<A HREF='javascript:showPopup(\"popup_userdata_devices.html\")'><IMG BORDER=\"0\" SRC=\"../images/chiclet.gif\"></A>\n\n                           <TABLE WIDTH=\"100%\" BORDER=\"1\" CELLSPACING=\"0\" CELLPADDING=\"3\">\n                              <TR BGCOLOR=\"336699\">\n                                 <TD WIDTH=\"40%\">\n                                    <FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\" COLOR=\"#FFFFFF\"><b>");
      out.print( sb.getString("setuserdata.sourcelist.header.name") );
      out.write("</b></FONT>\n                                 </TD>\n                                 <TD WIDTH=\"20%\">\n                                    <FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\" COLOR=\"#FFFFFF\"><b>");
      out.print( sb.getString("setuserdata.sourcelist.header.data") );
      out.write("</b></FONT>\n                                 </TD>\n                              </TR>\n");

                          while (iter.hasNext())
                          {
                             // Each MapElem must carry StringElem children named value, name and
                             // userData. The value becomes the posted checkbox value, the name is
                             // its label and userData fills the second column.
                             MapElem source = (MapElem)iter.next();

                             String value = ((StringElem)source.getChild("value")).stringValue();
                             String name = ((StringElem)source.getChild("name")).stringValue();
                             String userData = ((StringElem)source.getChild("userData")).stringValue();

                             /** is there an easier way to check a String array for a value??? **/
                             /** is there a better place to be doing this??? **/
                             String[] selectedSources = (String[])session.getAttribute("setuserdata.sources");
                             // A source is pre-ticked when any entry of setuserdata.sources equals
                             // its value. For example, with stored values {"s1","s3"} and sources
                             // s1, s2 and s3, the boxes for s1 and s3 are checked and s2 is not.
                             // With no stored array, nothing is ticked.
                             boolean bSelectSource = false;
                             if (selectedSources != null)
                             {
                                for (int i = 0; i < selectedSources.length; i++)
                                {
                                   if (selectedSources[i].equals(value))
                                   {
                                      bSelectSource = true;
                                   }
                                }
                             }

      out.write("\n                                 <TR>\n                                    <TD WIDTH=\"60%\"><FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">\n");

                                // The two branches differ only in the CHECKED attribute. All
                                // checkboxes share the name "sources", which is what doSetAll and
                                // anySelected look up.
                                if (bSelectSource)
                                {
      out.write("\n                                       <INPUT TYPE=\"checkbox\" CHECKED NAME=\"sources\" VALUE=\"");
      // The value is escaped so that a quote or angle bracket cannot end the attribute early. For
      // example, a"b is written as a&quot;b, which the browser decodes back, so the posted value
      // matches the original.
      out.print( escapeHtml(value) );
      out.write("\">");
      out.print( escapeHtml(name) );
      out.write("</FONT>\n");

                                }
                                else
                                {
      out.write("\n                                       <INPUT TYPE=\"checkbox\" NAME=\"sources\" VALUE=\"");
      out.print( escapeHtml(value) );
      out.write("\">");
      out.print( escapeHtml(name) );
      out.write("</FONT>\n");

                                }
      out.write("\n                                    </TD>\n\n                                    <TD WIDTH=\"40%\">\n");

                                // An empty userData cell gets a non-breaking space so the bordered
                                // table cell still shows up rather than collapsing.
                                if (userData.equals(""))
                                {
      out.write("\n                                       <FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">&nbsp;</FONT>\n");

                                }
                                else
                                {
      out.write("\n                                       <FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( escapeHtml(userData) );
      out.write("</FONT>\n");

                                }
      out.write("\n                                    </TD>\n                                 </TR>\n");

                          }
      out.write("\n                           </TABLE>\n\n");

                  }
                  else
                  {
                  // No sources were found
      out.write("\n                           <FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      // Shown when the source list has no elements at all.
      out.print( sb.getString("setuserdata.sourcelist.empty") );
      out.write("</FONT><br>\n");

                  }
      // Closes the right-hand cell, both layout tables, the form and the document; the closing
      // tags are shared by both branches above.
      out.write("\n                     </TD>\n                  </TR>\n               </TABLE>\n\n            </TD>\n\n         </TR>\n      </TABLE>\n\n   </FORM>\n\n</BODY>\n</HTML>\n\n");
      out.write("\n\n");
    } catch (Exception ex) {
          // Clearing the unflushed buffer stops a half-written page from being sent ahead of the
          // error page. This only happens when the writer is buffered at all.
          if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // Hands the exception to the page context, which passes it to the exception.jsp error
          // page set up earlier.
          if (pageContext != null) pageContext.handlePageException(ex);
    } catch (Error err) {
      // Errors pass through unchanged, while any other Throwable is wrapped so the method can
      // still declare only IOException and ServletException.
      throw err;
    } catch (Throwable t) {
          throw new ServletException(t);
    } finally {
        // Flushes whatever is left in the buffer to the response, both after a normal run and
        // after an exception.
        if (out instanceof JspWriterImpl)
            out.flush();
      // The page context goes back to the factory in every case. It is skipped only when the
      // factory itself was never obtained.
      if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
