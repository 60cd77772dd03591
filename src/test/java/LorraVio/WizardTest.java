/*
 * Walks the wizard's device and e-mail steps through the messenger. It reads the device frame and
 * the e-mail page back to see what the session kept. Next stores the checked devices, and Back
 * from the e-mail step keeps both steps' values. Cancel from either step drops them all.
 */
package LorraVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WizardTest {

    @Test
    void deviceNextCarriesTheCheckedDevicesAndCancelClearsThem() throws Exception {
        Browser browser = new Browser().login();
        String page = browser.get("jsp/wizDev2.jsp");
        assertTrue(page.contains("<FORM NAME=\"Devices\" METHOD=\"post\" ACTION=\"../servlet/messenger\">"));
        assertTrue(page.contains("NAME=\"DevicesHidden\""));
        assertTrue(page.contains("<IFRAME NAME=\"menu\" SRC=\"wizDev2aMenu.jsp\""));
        assertTrue(page.contains("SRC=\"wizDev2bSel.jsp\""));

        // The two Devices fields stand for the two boxes that the page script copies from the menu
        // frame.
        page = browser.post("DevicesHidden", "Next", "Devices", "printer1", "Devices", "printer3");
        assertEquals("jsp/wizSmtpEmail.jsp", browser.shown());
        assertTrue(page.contains("<FORM NAME=\"SmtpEmail\""));
        String menu = browser.get("jsp/wizDev2aMenu.jsp");
        assertTrue(menu.contains("CHECKED NAME=\"Devices\" VALUE=\"printer1\""));
        assertTrue(menu.contains("CHECKED NAME=\"Devices\" VALUE=\"printer3\""));
        assertTrue(menu.contains("<INPUT TYPE=\"checkbox\" NAME=\"Devices\" VALUE=\"printer2\""));

        // Cancel carries no Devices; clearAction removes every CurAction attribute, so the menu
        // frame shows no box checked.
        browser.post("DevicesHidden", "Cancel");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        assertFalse(browser.get("jsp/wizDev2aMenu.jsp").contains("CHECKED"));
    }

    @Test
    void emailBackKeepsTheFieldsAndCancelDropsTheAction() throws Exception {
        Browser browser = new Browser().login();
        browser.post("DevicesHidden", "Next", "Devices", "printer2");
        // Back stores the e-mail fields and returns to the device step with the earlier choice
        // still checked.
        String page = browser.post("SmtpEmailHidden", "Back", "to", "back@example.com", "cc", "",
                                   "subject", "", "body", "");
        assertEquals("jsp/wizDev2.jsp", browser.shown());
        assertTrue(page.contains("NAME=\"DevicesHidden\""));
        assertTrue(browser.get("jsp/wizDev2aMenu.jsp").contains("CHECKED NAME=\"Devices\" VALUE=\"printer2\""));
        assertTrue(browser.get("jsp/wizSmtpEmail.jsp").contains("VALUE=\"back@example.com\""));

        browser.post("SmtpEmailHidden", "Cancel", "to", "", "cc", "", "subject", "", "body", "");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        assertFalse(browser.get("jsp/wizSmtpEmail.jsp").contains("back@example.com"));
        assertFalse(browser.get("jsp/wizDev2aMenu.jsp").contains("CHECKED"));

        // Back from the device step stores nothing. Cancel has already cleared the action, so the
        // printer2 posted here is not kept.
        browser.post("DevicesHidden", "Back", "Devices", "printer2");
        assertEquals("jsp/setUserData.jsp", browser.shown());
        assertFalse(browser.get("jsp/wizDev2aMenu.jsp").contains("CHECKED"));
    }
}
