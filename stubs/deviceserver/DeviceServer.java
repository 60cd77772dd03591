package deviceserver;

import core.ListElem;
import core.MapElem;
import core.StringElem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Stand-in for the device server that the messenger talks to. It reads its account, devices,
 * keywords and SMTP settings from devices.properties beside it, and keeps every change in memory
 * while the application runs.
 */
public class DeviceServer {

    private Properties data = new Properties();

    public DeviceServer() throws IOException {
        InputStream in = DeviceServer.class.getResourceAsStream("devices.properties");
        try {
            data.load(in);
        } finally {
            in.close();
        }
    }

    public boolean login(String username, String password) {
        return data.getProperty("account.username").equals(username)
            && data.getProperty("account.password").equals(password);
    }

    /** The devices, each a MapElem of "value", "name" and "userData". */
    public synchronized List getSources() {
        List sources = new Vector();
        for (String value : devices()) {
            MapElem source = new MapElem();
            source.addChild("value", new StringElem(value));
            source.addChild("name", new StringElem(data.getProperty(value + ".name")));
            source.addChild("userData", new StringElem(data.getProperty(value + ".userData")));
            sources.add(source);
        }
        return sources;
    }

    /** Sets data on each named device; answers with the names of those it does not know. */
    public synchronized ListElem setUserData(String[] sources, String userData) {
        ListElem unknown = new ListElem();
        List<String> devices = devices();
        for (int i = 0; i < sources.length; i++) {
            if (devices.contains(sources[i])) {
                data.setProperty(sources[i] + ".userData", userData);
            } else {
                unknown.addChild(new StringElem(sources[i]));
            }
        }
        return unknown;
    }

    public ListElem getKeywords() {
        ListElem keywords = new ListElem();
        for (String keyword : data.getProperty("keywords").split(",")) {
            keywords.addChild(new StringElem(keyword));
        }
        return keywords;
    }

    public synchronized String getSmtpServer() {
        return data.getProperty("smtp.server");
    }

    public synchronized String getSmtpFrom() {
        return data.getProperty("smtp.from");
    }

    public synchronized void setSmtp(String server, String from) {
        data.setProperty("smtp.server", server);
        data.setProperty("smtp.from", from);
    }

    private List<String> devices() {
        return Arrays.asList(data.getProperty("devices").split(","));
    }
}
