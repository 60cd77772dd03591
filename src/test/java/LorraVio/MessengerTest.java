/*
 * Drives the messenger through an HTTP client against the running application and checks the page
 * each post redirects to. Each test makes its own Browser, and so its own cookies and session. All
 * tests share one server, whose device data and SMTP settings stay changed from test to test.
 * Several tests therefore post empty data at the end to clear what they set.
 */
package LorraVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MessengerTest {

    @Test
    void wrongPasswordShowsTheErrorAndKeepsTheName() throws Exception {
        Browser browser = new Browser();
        // A wrong password leads back to login. There the error key shows as its text and the
        // typed name is filled back in.
        String page = browser.post("username", "admin", "password", "nope", "LoginSubmit", "Log In");
        assertEquals("jsp/login.jsp", browser.shown());
        assertTrue(page.contains("COLOR=\"red\">The user name or password is not correct."));
        assertTrue(page.contains("NAME=\"username\" SIZE=\"20\" VALUE=\"admin\""));
    }

    @Test
    void rightPasswordListsTheDevices() throws Exception {
        Browser browser = new Browser();
        String page = browser.post("username", "admin", "password", "admin", "LoginSubmit", "Log In");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        assertTrue(page.contains("VALUE=\"printer1\">Lobby Printer"));
        assertTrue(page.contains("VALUE=\"printer2\">Second Floor Copier"));
        assertTrue(page.contains("VALUE=\"printer3\">Mail Room Printer"));
        // A good login removed the error attribute, so the login page now shows no red message.
        assertFalse(browser.get("jsp/login.jsp").contains("COLOR=\"red\""));
    }

    @Test
    void applySetsDataOnTheCheckedDevicesAndEmptyDataClearsIt() throws Exception {
        Browser browser = new Browser().login();
        // The same name posted twice gives getParameterValues two entries. The data mixes markup
        // with a non-ASCII letter to test both the escaping and the charset.
        String page = browser.post("UserDataHidden", "Apply", "sources", "printer1", "sources", "printer2",
                                   "data", "Floor <2> \u00e9");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the occurrences: one per checked device, here 2.
        assertEquals(2, page.split("Floor &lt;2&gt; \u00e9", -1).length - 1);
        assertTrue(page.contains("CHECKED NAME=\"sources\" VALUE=\"printer1\""));
        assertTrue(page.contains("CHECKED NAME=\"sources\" VALUE=\"printer2\""));
        assertFalse(page.contains("CHECKED NAME=\"sources\" VALUE=\"printer3\""));

        // Empty data clears what the first post set; Done then forgets the checked devices, so no
        // box stays checked.
        page = browser.post("UserDataHidden", "Apply", "sources", "printer1", "sources", "printer2", "data", "");
        assertFalse(page.contains("Floor &lt;2"));
        page = browser.post("UserDataHidden", "Done");
        assertFalse(page.contains("CHECKED"));
    }

    @Test
    void unknownSourceBringsTheExceptionsAlertOnce() throws Exception {
        Browser browser = new Browser().login();
        String alert = "alert('The user data could not be set on some of the selected devices.')";
        // An unknown source fills the exceptions list. Neither the next plain GET nor a later
        // Apply that succeeds may show the alert again.
        assertTrue(browser.post("UserDataHidden", "Apply", "sources", "gone", "data", "x").contains(alert));
        assertFalse(browser.get("jsp/setUserData.jsp").contains(alert));
        assertFalse(browser.post("UserDataHidden", "Apply", "sources", "printer3", "data", "").contains(alert));
    }

    @Test
    void smtpDoneStoresTheSettingsAndCancelStoresNothing() throws Exception {
        Browser browser = new Browser().login();
        String page = browser.post("smtpHidden", "Done", "smtpserver", "mail.\"example\".com",
                                   "from", "<devices>@example.com");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        // Cancel posts other values, which must not be stored.
        browser.post("smtpHidden", "Cancel", "smtpserver", "other.example.com", "from", "other@example.com");

        // A second Browser is a new session, so these values were read from the server at its
        // login, not kept in the first session.
        page = new Browser().login().get("jsp/smtpSetup.jsp");
        assertTrue(page.contains("VALUE=\"mail.&quot;example&quot;.com\""));
        assertTrue(page.contains("VALUE=\"&lt;devices&gt;@example.com\""));

        // A stored value that is also a bundle key shows as typed
        browser.post("smtpHidden", "Done", "smtpserver", "charset", "from", "charset");
        // Done reloaded the first browser's session, so it sees the new values, shown as typed.
        page = browser.get("jsp/smtpSetup.jsp");
        assertTrue(page.contains("NAME=\"smtpserver\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"charset\""));
        assertTrue(page.contains("NAME=\"from\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"charset\""));
    }

    @Test
    void emailStepListsTheKeywordsAndNextStoresTheFields() throws Exception {
        Browser browser = new Browser().login();
        String page = browser.get("jsp/wizSmtpEmail.jsp");
        assertTrue(page.contains("<OPTION VALUE=\"DeviceName\">Device Name"));
        assertTrue(page.contains("<OPTION VALUE=\"EventTime\">Event Time"));
        assertTrue(page.contains("details[0] = \"The name of the device that raised the event.\";"));
        assertTrue(page.contains("details[4] = \"The date and time of the event.\";"));

        browser.post("SmtpEmailHidden", "Next", "to", "ops@example.com", "cc", "boss@example.com",
                     "subject", "charset", "body", "Paper </TEXTAREA> out");
        // Next leaves the page at HOME; only Back moves within the wizard.
        assertEquals("jsp/setUserData.jsp", browser.shown());
        page = browser.get("jsp/wizSmtpEmail.jsp");
        assertTrue(page.contains("NAME=\"to\" SIZE=\"30\" MAXLENGTH=\"255\" VALUE=\"ops@example.com\""));
        assertTrue(page.contains("NAME=\"cc\" SIZE=\"30\" MAXLENGTH=\"255\" VALUE=\"boss@example.com\""));
        assertTrue(page.contains("NAME=\"subject\" SIZE=\"30\" MAXLENGTH=\"80\" VALUE=\"charset\""));
        assertTrue(page.contains(">Paper &lt;/TEXTAREA&gt; out</TEXTAREA>"));
    }

    @Test
    void emptyHiddenValueActsAsTheButtonThePageValidatesFor() throws Exception {
        Browser browser = new Browser().login();
        // An empty UserDataHidden is handled as Apply: printer3 stays checked and its data shows.
        String page = browser.post("UserDataHidden", "", "sources", "printer3", "data", "Enter");
        assertTrue(page.contains("CHECKED NAME=\"sources\" VALUE=\"printer3\""));
        assertTrue(page.contains(">Enter</FONT>"));
        // Clears printer3's data again for the other tests.
        browser.post("UserDataHidden", "Apply", "sources", "printer3", "data", "");

        // An empty DevicesHidden is handled as Next, and an empty SmtpEmailHidden stores the
        // fields.
        browser.post("DevicesHidden", "", "Devices", "printer3");
        assertEquals("jsp/wizSmtpEmail.jsp", browser.shown());
        browser.post("SmtpEmailHidden", "", "to", "enter@example.com", "cc", "", "subject", "", "body", "b");
        assertTrue(browser.get("jsp/wizSmtpEmail.jsp").contains("VALUE=\"enter@example.com\""));
    }
}
