/*
 * Resource encoder that also selects an EncodeStrategy for given Options.
 */
package app.transform;

public interface EncoderProvider extends ResourceEncoder {
  EncodeStrategy getEncoder(Options options);
}
