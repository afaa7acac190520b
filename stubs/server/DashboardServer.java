// Stand-in for the clinic's dashboard server (no real server can be had), for local runs and tests.
// Answers the app's SOAP calls (POST /dashboard-core/hello) and REST GETs (/dashboard-core/api/...,
// /dashboard_web/...) on 127.0.0.1, ports 8091, 8090, 8081 and 3000. Every figure comes from the
// data file (format at its top), re-read on each request; this code only parses, matches and serialises.
// Start from the repo root: java stubs/server/DashboardServer.java [data-file]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DashboardServer {
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String APP_NS = "http://service.trust.ixsalin.com/";
    static final int[] PORTS = {8091, 8090, 8081, 3000};
    static final Pattern TOKEN = Pattern.compile("\\{(?:(Y|M|D|DM|ISO)([+-]\\d+)?|=(\\w+))\\}");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static Path data;

    public static void main(String[] args) throws Exception {
        data = Path.of(args.length > 0 ? args[0] : "stubs/server/clinic-data.txt");
        if (args.length == 0 && !Files.exists(data)) data = Path.of("clinic-data.txt");
        System.out.println(load().size() + " operations and paths in " + data.toAbsolutePath());
        var pool = Executors.newCachedThreadPool();
        for (int port : PORTS) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", DashboardServer::handle);
            server.setExecutor(pool);
            server.start();
        }
        System.out.println("Listening on 127.0.0.1 ports 8091, 8090, 8081 and 3000");
    }

    /** Data: operation or path name -> rows; a row maps column name to raw cell ("?k" = parameter). */
    static Map<String, List<Map<String, String>>> load() throws IOException {
        Map<String, List<Map<String, String>>> ops = new HashMap<>();
        List<String> names = null;
        Map<String, String> params = null;
        String[] header = null;
        int n = 0;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            n++;
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("==")) {
                names = new ArrayList<>();
                params = new LinkedHashMap<>();
                header = null;
                for (String t : line.substring(2).trim().split("\\s+")) {
                    int eq = t.indexOf('=');
                    if (eq < 0) names.add(t);
                    else params.put("?" + t.substring(0, eq), t.substring(eq + 1));
                }
                for (String name : names) ops.computeIfAbsent(name, k -> new ArrayList<>());
            } else if (names == null) {
                throw new IOException(data + ":" + n + ": row before the first == line");
            } else if (header == null) {
                header = cells(line);
            } else {
                String[] c = cells(line);
                if (c.length != header.length)
                    throw new IOException(data + ":" + n + ": " + c.length + " cells, header has " + header.length);
                Map<String, String> row = new LinkedHashMap<>(params);
                for (int i = 0; i < c.length; i++) row.put(header[i], c[i]);
                for (String name : names) ops.get(name).add(row);
            }
        }
        return ops;
    }

    /** Splits on '|', trims, and unwraps "quoted" cells so that their spaces are kept. */
    static String[] cells(String line) {
        String[] c = line.split("\\|", -1);
        for (int i = 0; i < c.length; i++) {
            String s = c[i].trim();
            c[i] = s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
        }
        return c;
    }

    /** The rows that fit the request, resolved; "a.b" columns become nested maps. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> select(List<Map<String, String>> rows, Map<String, String> req, LocalDate today) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows:
        for (Map<String, String> row : rows) {
            Map<String, Object> obj = new LinkedHashMap<>();
            int copies = 1;
            for (Map.Entry<String, String> e : row.entrySet()) {
                String key = e.getKey(), v = resolve(e.getValue(), today, req);
                if (v == null) continue rows; // a date token left this month or year
                if (key.startsWith("?")) {
                    if (!v.isEmpty() && !v.equals(req.get(key.substring(1)))) continue rows;
                } else if (key.equals("*")) {
                    for (String f : v.split("\\*")) copies *= Integer.parseInt(f.trim());
                } else {
                    Map<String, Object> m = obj;
                    String[] path = key.split("\\.");
                    for (int i = 0; i < path.length - 1; i++)
                        m = (Map<String, Object>) m.computeIfAbsent(path[i], k -> new LinkedHashMap<String, Object>());
                    m.put(path[path.length - 1], v);
                }
            }
            for (int i = 0; i < copies; i++) out.add(obj);
        }
        return out;
    }

    /** Replaces the date tokens and {=param}; null when the row must be left out. */
    static String resolve(String s, LocalDate today, Map<String, String> req) {
        Matcher m = TOKEN.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String r;
            if (m.group(3) != null) {
                r = req.getOrDefault(m.group(3), "");
            } else {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                LocalDate d = m.group(1).equals("M") ? today.plusMonths(n) : today.plusDays(n);
                switch (m.group(1)) {
                    case "Y": r = String.valueOf(today.getYear() + n); break;
                    case "D": r = d.format(DMY); break;
                    case "M": r = d.getYear() == today.getYear() ? String.valueOf(d.getMonthValue()) : null; break;
                    default: r = !YearMonth.from(d).equals(YearMonth.from(today)) ? null
                            : m.group(1).equals("DM") ? String.valueOf(d.getDayOfMonth()) : d.toString();
                }
                if (r == null) return null;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST") && path.equals("/dashboard-core/hello")) {
                soap(ex);
            } else if (path.startsWith("/dashboard-core/api/") || path.startsWith("/dashboard_web/")) {
                Map<String, String> req = new HashMap<>();
                String q = ex.getRequestURI().getRawQuery();
                for (String kv : q == null ? new String[0] : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    req.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                            p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
                List<Map<String, String>> rows = load().get(path);
                List<Map<String, Object>> sel = rows == null ? List.of() : select(rows, req, LocalDate.now());
                StringBuilder sb = new StringBuilder("[");
                for (Map<String, Object> r : sel) sb.append(sb.length() > 1 ? "," : "").append(json(r));
                log("GET " + path, sel.size());
                send(ex, 200, "application/json; charset=utf-8", sb.append("]").toString());
            } else {
                send(ex, 200, "text/plain; charset=utf-8", "Dashboard stand-in server\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    static void soap(HttpExchange ex) throws Exception {
        Element op = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Node body = f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            op = body == null ? null : firstElement(body.getFirstChild());
        } catch (Exception e) {
            System.out.println("bad SOAP request: " + e);
        }
        String reply;
        List<Map<String, String>> rows = op == null ? null : load().get(op.getLocalName());
        if (op == null) {
            reply = fault("S:Client", "No operation in the SOAP Body");
        } else if (rows == null) {
            reply = fault("S:Client", "Unknown operation: " + op.getLocalName());
            log("SOAP " + op.getLocalName() + " (unknown)", 0);
        } else {
            Map<String, String> req = new HashMap<>();
            for (Element p = firstElement(op.getFirstChild()); p != null; p = firstElement(p.getNextSibling()))
                req.put(p.getLocalName(), p.getTextContent());
            String name = op.getLocalName() + "Response";
            StringBuilder sb = new StringBuilder("<ns2:" + name + " xmlns:ns2=\"" + APP_NS + "\">");
            List<Map<String, Object>> sel = select(rows, req, LocalDate.now());
            for (Map<String, Object> r : sel) xml(sb, "return", r.keySet().equals(Set.of("return")) ? r.get("return") : r);
            reply = sb.append("</ns2:").append(name).append(">").toString();
            log("SOAP " + op.getLocalName() + " " + req, sel.size());
        }
        send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\""
                + SOAP_NS + "\"><S:Body>" + reply + "</S:Body></S:Envelope>");
    }

    static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    static String fault(String code, String msg) {
        return "<S:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(msg) + "</faultstring></S:Fault>";
    }

    @SuppressWarnings("unchecked")
    static void xml(StringBuilder sb, String name, Object v) {
        sb.append('<').append(name).append('>');
        if (v instanceof Map) ((Map<String, Object>) v).forEach((k, c) -> xml(sb, k, c));
        else sb.append(esc((String) v));
        sb.append("</").append(name).append('>');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @SuppressWarnings("unchecked")
    static String json(Object v) {
        if (v instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            ((Map<String, Object>) v).forEach((k, c) -> sb.append(sb.length() > 1 ? "," : "").append(json(k)).append(':').append(json(c)));
            return sb.append('}').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : ((String) v).toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, ex.getRequestMethod().equals("HEAD") ? -1 : b.length);
        if (!ex.getRequestMethod().equals("HEAD")) ex.getResponseBody().write(b);
    }

    static void log(String what, int rows) {
        System.out.println(java.time.LocalTime.now().withNano(0) + " " + what + " -> " + rows + " row(s)");
    }
}
