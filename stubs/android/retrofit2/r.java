// Stands in for retrofit2.Retrofit as the obfuscated files name it (retrofit2.r, builder retrofit2.r.b): a small client of its own on OkHttp and Gson that answers with g.a.g_2.
package retrofit2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import io.reactivex.Observable;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the retrofit2.x annotations of an interface's methods (m_2 POST, f_2 GET, e_2 form, d_2
 * field map, a body, q path, r query), resolves the path against the base URL as Retrofit does,
 * sends it on the OkHttp client when the answer is subscribed to, and parses a 2xx answer with the
 * converter's Gson into the method's g.a.g_2 type argument. Any other answer is an HttpException.
 */
public final class r {
  private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

  private final HttpUrl baseUrl;
  private final Call.Factory callFactory;
  private final Gson gson;
  private final Map<Method, Endpoint> endpoints = new ConcurrentHashMap<>();

  r(HttpUrl baseUrl, Call.Factory callFactory, Gson gson) {
    this.baseUrl = baseUrl;
    this.callFactory = callFactory;
    this.gson = gson;
  }

  /** create */
  @SuppressWarnings("unchecked")
  public <T> T b(Class<T> service) {
    if (!service.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    InvocationHandler handler = new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
          switch (method.getName()) {
            case "equals":
              return proxy == args[0];
            case "hashCode":
              return System.identityHashCode(proxy);
            case "toString":
              return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
              return method.invoke(this, args);
          }
        }
        Endpoint endpoint = endpoints.computeIfAbsent(method, Endpoint::new);
        return endpoint.invoke(args == null ? new Object[0] : args);
      }
    };
    return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, handler);
  }

  /** One interface method, read once. */
  private final class Endpoint {
    private final Method method;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean formEncoded;
    private final Annotation[] parameterAnnotations;
    private final Type[] parameterTypes;
    private final Type answerType;

    Endpoint(Method method) {
      this.method = method;
      String verb = null;
      String path = null;
      boolean form = false;
      for (Annotation annotation : method.getAnnotations()) {
        if (annotation instanceof retrofit2.x.m_2) {
          verb = "POST";
          path = ((retrofit2.x.m_2) annotation).value();
        } else if (annotation instanceof retrofit2.x.f_2) {
          verb = "GET";
          path = ((retrofit2.x.f_2) annotation).value();
        } else if (annotation instanceof retrofit2.x.e_2) {
          form = true;
        }
      }
      if (verb == null) {
        throw error("HTTP method annotation is required (e.g., @GET, @POST, etc.).");
      }
      this.httpMethod = verb;
      this.relativeUrl = path;
      this.formEncoded = form;

      Annotation[][] all = method.getParameterAnnotations();
      this.parameterTypes = method.getGenericParameterTypes();
      this.parameterAnnotations = new Annotation[all.length];
      for (int p = 0; p < all.length; p++) {
        for (Annotation annotation : all[p]) {
          if (annotation instanceof retrofit2.x.a
              || annotation instanceof retrofit2.x.d_2
              || annotation instanceof retrofit2.x.q
              || annotation instanceof retrofit2.x.r) {
            parameterAnnotations[p] = annotation;
          }
        }
        if (parameterAnnotations[p] == null) {
          throw error("No Retrofit annotation found. (parameter #" + (p + 1) + ")");
        }
        if (parameterAnnotations[p] instanceof retrofit2.x.d_2 && !formEncoded) {
          throw error("@FieldMap parameters can only be used with form encoding. (parameter #" + (p + 1) + ")");
        }
      }

      Type returnType = method.getGenericReturnType();
      if (!(returnType instanceof ParameterizedType)
          || ((ParameterizedType) returnType).getRawType() != g.a.g_2.class) {
        throw error("Unable to create call adapter for " + returnType);
      }
      this.answerType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
    }

    private IllegalArgumentException error(String message) {
      return new IllegalArgumentException(message + "\n    for method "
          + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    g.a.g_2<Object> invoke(Object[] args) {
      Observable<Object> answer = Observable.create(emitter -> {
        Call call = callFactory.newCall(request(args));
        emitter.setCancellable(call::cancel);
        Object value;
        try (Response response = call.execute()) {
          value = read(response);
        } catch (Throwable t) {
          emitter.tryOnError(t);
          return;
        }
        if (!emitter.isDisposed()) {
          emitter.onNext(value);
          emitter.onComplete();
        }
      });
      return new g.a.g_2<>(answer);
    }

    private Request request(Object[] args) {
      String path = relativeUrl;
      List<String[]> queries = new ArrayList<>();
      RequestBody body = null;
      FormBody.Builder form = formEncoded ? new FormBody.Builder() : null;
      for (int p = 0; p < args.length; p++) {
        Annotation annotation = parameterAnnotations[p];
        Object value = args[p];
        if (annotation instanceof retrofit2.x.q) {
          String name = ((retrofit2.x.q) annotation).value();
          if (value == null) {
            throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
          }
          path = path.replace("{" + name + "}", encodePathSegment(String.valueOf(value)));
        } else if (annotation instanceof retrofit2.x.r) {
          if (value != null) {
            queries.add(new String[] {((retrofit2.x.r) annotation).value(), String.valueOf(value)});
          }
        } else if (annotation instanceof retrofit2.x.d_2) {
          if (value == null) {
            throw new IllegalArgumentException("Field map was null.");
          }
          for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getKey() == null) {
              throw new IllegalArgumentException("Field map contained null key.");
            }
            if (entry.getValue() == null) {
              throw new IllegalArgumentException(
                  "Field map contained null value for key '" + entry.getKey() + "'.");
            }
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
          }
        } else if (annotation instanceof retrofit2.x.a) {
          if (value == null) {
            throw new IllegalArgumentException("Body parameter value must not be null.");
          }
          body = RequestBody.create(JSON, gson.toJson(value, parameterTypes[p]));
        }
      }

      HttpUrl url = baseUrl.resolve(path);
      if (url == null) {
        throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + path);
      }
      if (!queries.isEmpty()) {
        HttpUrl.Builder withQuery = url.newBuilder();
        for (String[] pair : queries) {
          withQuery.addQueryParameter(pair[0], pair[1]);
        }
        url = withQuery.build();
      }
      if (form != null) {
        body = form.build();
      }
      if (body == null && "POST".equals(httpMethod)) {
        body = RequestBody.create(null, new byte[0]);
      }
      return new Request.Builder().url(url).method(httpMethod, body).build();
    }

    private Object read(Response response) throws IOException {
      ResponseBody body = response.body();
      int code = response.code();
      if (code < 200 || code >= 300) {
        String errorBody = body == null ? "" : body.string();
        throw new HttpException(code, response.message(), errorBody);
      }
      if (body == null || code == 204 || code == 205) {
        throw new NullPointerException("The answer of " + response.request().url() + " has no body.");
      }
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(answerType));
      JsonReader reader = gson.newJsonReader(body.charStream());
      Object value = adapter.read(reader);
      if (reader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      if (value == null) {
        throw new NullPointerException("The answer of " + response.request().url() + " is null.");
      }
      return value;
    }
  }

  private static String encodePathSegment(String value) {
    try {
      return URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  /** Retrofit.Builder */
  public static final class b {
    private HttpUrl baseUrl;
    private Call.Factory callFactory;
    private Gson gson;

    /** addCallAdapterFactory: the answers are always g.a.g_2. */
    public b a(retrofit2.adapter.rxjava2.g_2 factory) {
      if (factory == null) {
        throw new NullPointerException("factory == null");
      }
      return this;
    }

    /** addConverterFactory: its Gson parses the answers and writes the bodies. */
    public b b(retrofit2.w.a.a factory) {
      if (factory == null) {
        throw new NullPointerException("factory == null");
      }
      this.gson = factory.gson();
      return this;
    }

    /** baseUrl */
    public b c(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("baseUrl == null");
      }
      this.baseUrl = HttpUrl.get(baseUrl);
      return this;
    }

    /** build */
    public r e() {
      if (baseUrl == null) {
        throw new IllegalStateException("Base URL required.");
      }
      Call.Factory factory = callFactory != null ? callFactory : new j.x.b().c();
      return new r(baseUrl, factory, gson != null ? gson : new Gson());
    }

    /** client */
    public b g(j.x client) {
      if (client == null) {
        throw new NullPointerException("client == null");
      }
      this.callFactory = client;
      return this;
    }
  }
}
