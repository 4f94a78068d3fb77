// Stand-in for the Aliyun OSS service.
package oss;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
public class OssServer {
  public final Map<String, byte[]> objects = Collections.synchronizedMap(new LinkedHashMap<>());
  final HttpServer http;
  public OssServer() throws java.io.IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", x -> {
      String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
      byte[] body = method.equals("GET") ? objects.get(path) : null;
      if (method.equals("PUT")) objects.put(path, x.getRequestBody().readAllBytes());
      if (method.equals("DELETE")) objects.remove(path);
      // Every request gets 200, even a missing object; OSS returns 404 and checks signatures.
      x.sendResponseHeaders(200, body == null ? -1 : body.length);
      if (body != null) x.getResponseBody().write(body);
      x.close();
    });
    http.start();
  }
  public String endpoint() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
}
