/*
 * Shows the error page for a request that another page failed on. It reads the throwable that the
 * container put on the request and marks the response 500 when there is one. It then writes an
 * HTML page whose charset, title and header come from the session's StringBean, or from a new one
 * for the request's locale when the session has none. The exception's text is HTML-escaped before
 * it is printed, and a failure while writing is passed back to the page context.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The error page that the other pages name: shows the exception that ended the page.
 */
public class exception extends HttpJspBase {


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        // getThrowable reads the exception that the failing page left on the request. On a direct
        // visit it is null, so the status is left alone and String.valueOf prints "null".
        Throwable exception = JspRuntimeLibrary.getThrowable(request);
        if (exception != null) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

  try {

    _jspxFactory = JspFactory.getDefaultFactory();
    // No error page is named here, so this page handles its own failures. The true session flag
    // lets getSession below create a session when there is none.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    session = pageContext.getSession();
    out = pageContext.getOut();

	StringBean sb = (StringBean)session.getAttribute("StringBean");
        if(sb == null)
        {
           sb = new StringBean(request.getLocale());
        }

  response.setContentType("text/html; charset=" + sb.getString("charset"));

      out.write("<!--\nFile: exception.jsp\n-->\n\n<HTML>\n<HEAD>\n<META content=\"text/html; charset=");
      out.print( sb.getString("charset") );
      out.write("\">\n<TITLE>");
      out.print( sb.getString("exception.title") );
      out.write("</TITLE>\n</HEAD>\n<BODY BGCOLOR=\"white\">\n<FONT SIZE=\"4\" FACE=\"Helvetica,Verdana,Arial\">");
      out.print( sb.getString("exception.header") );
      out.write("</FONT><P>\n<FONT SIZE=\"3\" FACE=\"Helvetica,Verdana,Arial\" COLOR=\"red\">");
      // The & is replaced first so the entities made for < and > are not escaped again: "a<b&c"
      // becomes "a<b&amp;c" and then "a&lt;b&amp;c".
      out.print( String.valueOf(exception).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") );
      out.write("</FONT>\n</BODY>\n</HTML>\n");
  } catch( Exception ex ) {
        // Discards whatever was buffered so the failure is not reported after a half-written page.
        if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
            if( pageContext != null ) pageContext.handlePageException( ex );
    } finally {
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
    }
}
