/*
 * Handles every form post of the pages and picks the form by which marker field is present:
 * LoginSubmit or one of the four hidden fields. Only the first marker in the if-chain is acted on.
 * Each post acts through the one DeviceServer made at init and records the outcome in session
 * attributes that the pages read. It then redirects to the page a branch chose, or to HOME when
 * none did. The wizard's values live in attributes prefixed "CurAction.", which Cancel removes
 * together.
 */
package LorraVio;

import ActionBeans.StringBean;

import core.ListElem;

import deviceserver.DeviceServer;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Takes the post of every page's form, does what its button asks through the device server and
 * shows the next page. The form is told by the field it posts; an empty hidden value is the button
 * that the page validates for.
 */
public class messenger extends HttpServlet {

    // The page that login leads to, and that Done and Cancel return to
    static final String HOME = "../jsp/setUserData.jsp";

    /**
     * One instance is shared by every request. If loading it fails at init, the ServletException
     * keeps the servlet out of service.
     */
    DeviceServer server;

    public void init() throws ServletException {
        try {
            server = new DeviceServer();
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        HttpSession session = request.getSession();
        StringBean sb = (StringBean)session.getAttribute("StringBean");
        if (sb == null) {
            sb = new StringBean(request.getLocale());
        }
        // The pages declare the bundle's charset, so their forms post in it.
        request.setCharacterEncoding(sb.getString("charset"));

        // The charset was set above, before this first getParameter call, because the encoding
        // cannot change once parameters are parsed. Left at HOME, page is where login success,
        // Done, Apply, both SMTP buttons and the wizard's Cancel all lead.
        String page = HOME;
        String button;
        if (request.getParameter("LoginSubmit") != null) {
            page = login(request, session);
        } else if ((button = request.getParameter("UserDataHidden")) != null) {
            if (button.equals("Done")) {
                session.removeAttribute("setuserdata.sources");
            } else {
                applyUserData(request, session);
            }
        } else if ((button = request.getParameter("smtpHidden")) != null) {
            // Any value but Cancel stores the settings and reloads them into the session, so the
            // pages show what the server now holds.
            if (!button.equals("Cancel")) {
                server.setSmtp(request.getParameter("smtpserver"), request.getParameter("from"));
                loadSmtp(session);
            }
        } else if ((button = request.getParameter("DevicesHidden")) != null) {
            // Back returns HOME and leaves the action untouched. Next or an empty value stores the
            // checked boxes. With none checked, getParameterValues gives null, and setAttribute
            // with null removes the attribute.
            if (button.equals("Cancel")) {
                clearAction(session);
            } else if (!button.equals("Back")) {
                session.setAttribute("CurAction.sources.SelectedSources",
                                     request.getParameterValues("Devices"));
                page = "../jsp/wizSmtpEmail.jsp";
            }
        } else if ((button = request.getParameter("SmtpEmailHidden")) != null) {
            if (button.equals("Cancel")) {
                clearAction(session);
            } else {
                // The fields are stored for Next, Back and an empty value alike, so returning to
                // this step shows them again. Only Back changes the page.
                session.setAttribute("CurAction.smtpemail.to", request.getParameter("to"));
                session.setAttribute("CurAction.smtpemail.cc", request.getParameter("cc"));
                session.setAttribute("CurAction.smtpemail.subject", request.getParameter("subject"));
                session.setAttribute("CurAction.smtpemail.body", request.getParameter("body"));
                if (button.equals("Back")) {
                    page = "../jsp/wizDev2.jsp";
                }
            }
        }
        // The redirect is relative to the servlet's path, so "../jsp/..." leads to the pages'
        // folder.
        response.sendRedirect(page);
    }

    /**
     * On failure, the error's bundle key (not its text) and both typed values go to the session
     * for the login page to show back. On success these are removed, and the session gets a
     * StringBean, the device list, the keywords and the SMTP settings that later pages read.
     */
    private String login(HttpServletRequest request, HttpSession session) {
        String username = request.getParameter("username");
        String password = request.getParameter("password");
        if (!server.login(username, password)) {
            session.setAttribute("login.error", "login.error.invalid");
            session.setAttribute("login.username", username);
            session.setAttribute("login.password", password);
            return "../jsp/login.jsp";
        }
        session.removeAttribute("login.error");
        session.removeAttribute("login.username");
        session.removeAttribute("login.password");
        session.setAttribute("StringBean", new StringBean(request.getLocale()));
        session.setAttribute("Global.source.list", server.getSources());
        session.setAttribute("Global.keywords", server.getKeywords());
        loadSmtp(session);
        return HOME;
    }

    private void applyUserData(HttpServletRequest request, HttpSession session) {
        // With no box checked the post has no sources parameter; the empty array lets setUserData
        // run with nothing to set.
        String[] sources = request.getParameterValues("sources");
        if (sources == null) {
            sources = new String[0];
        }
        // The answer lists the names the server did not know. The device list is read again
        // afterwards so the page shows the new data.
        ListElem exceptions = server.setUserData(sources, request.getParameter("data"));
        session.setAttribute("Global.source.list", server.getSources());
        session.setAttribute("setuserdata.sources", sources);
        // Set only when some name failed; nothing in this servlet removes it.
        if (exceptions.getNumChildren() != 0) {
            session.setAttribute("Global.source.exceptions", exceptions);
        }
    }

    private void loadSmtp(HttpSession session) {
        session.setAttribute("Global.smtpServer", server.getSmtpServer());
        session.setAttribute("Global.smtpFrom", server.getSmtpFrom());
    }

    // Drops every value of the action that the wizard was building
    private void clearAction(HttpSession session) {
        // The names are copied into a list before any removal, so the loop does not walk the
        // session's enumeration while it changes.
        Iterator names = Collections.list(session.getAttributeNames()).iterator();
        while (names.hasNext()) {
            String name = (String)names.next();
            if (name.startsWith("CurAction.")) {
                session.removeAttribute(name);
            }
        }
    }
}
