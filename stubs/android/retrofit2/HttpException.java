// Stands in for retrofit2.HttpException (members as the obfuscated files call them); the error the client retrofit2.r gives for a non-2xx answer.
package retrofit2;

public class HttpException extends RuntimeException {
  private final Answer answer;

  public HttpException(int code, String message, String errorBody) {
    super("HTTP " + code + " " + message);
    this.answer = new Answer(new ErrorBody(errorBody));
  }

  /** response */
  public Answer b() {
    return answer;
  }

  /** retrofit2.Response */
  public static final class Answer {
    private final ErrorBody errorBody;

    Answer(ErrorBody errorBody) {
      this.errorBody = errorBody;
    }

    /** errorBody */
    public ErrorBody d() {
      return errorBody;
    }
  }

  /** okhttp3.ResponseBody, read once when the answer came */
  public static final class ErrorBody {
    private final String text;

    ErrorBody(String text) {
      this.text = text;
    }

    /** string */
    public String J() {
      return text;
    }
  }
}
