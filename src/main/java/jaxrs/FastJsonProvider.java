/*
 * Reads and writes JAX-RS message bodies as JSON with fastjson. It is declared for any media type,
 * and isJson then narrows that to JSON types. isReadable and isWriteable also reject raw stream
 * types and any excludedTypes before readFrom or writeTo run. Both directions take charset, parser
 * or serializer config and features from the shared fastJsonConfig.
 */
package jaxrs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Consumes(MediaType.WILDCARD) @Produces(MediaType.WILDCARD) @Provider
public class FastJsonProvider  implements MessageBodyReader<Object>, MessageBodyWriter<Object> {
    /**
     * Stream and reader bodies are left to the runtime's own readers; isOneOf matches subclasses
     * too.
     */
    public static final Class<?>[] unreadableTypes = new Class<?>[]{InputStream.class, Reader.class};
    /**
     * Bodies that already write themselves, such as StreamingOutput or a whole Response, are never
     * serialized to JSON here.
     */
    public static final Class<?>[] unwritableTypes = new Class<?>[]{InputStream.class, OutputStream.class, Writer.class,
            StreamingOutput.class, javax.ws.rs.core.Response.class};

    @Deprecated
    public Charset charset = Charset.forName("UTF-8");

    @Deprecated
    public SerializerFeature[] features = new SerializerFeature[0];

    @Deprecated
    public SerializeFilter[] filters = new SerializeFilter[0];

    /** 配置fastjson的序列化选项 */
    public FastJsonConfig fastJsonConfig = new FastJsonConfig();

    /**
     * When null, no extra types are excluded, because isOneOf returns false for a null list.
     */
    public Class<?>[] excludedTypes = null;

    @Override
    public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return isJson(mediaType) && !isOneOf(type, unreadableTypes) && !isOneOf(type, excludedTypes);
    }

    @Override
    public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                           MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
        // genericType is passed rather than type, so a parameter such as List<Foo> keeps its
        // element type during parsing.
        return JSON.parseObject(entityStream, fastJsonConfig.getCharset(), genericType, fastJsonConfig.getParserConfig(),
                fastJsonConfig.getParseProcess(), JSON.DEFAULT_PARSER_FEATURE, fastJsonConfig.getFeatures());
    }

    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return isJson(mediaType) && !isOneOf(type, unwritableTypes) && !isOneOf(type, excludedTypes);
    }

    @Override
    public long getSize(Object o, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // -1 tells the JAX-RS runtime that the length is unknown in advance.
        return -1;
    }

    @Override
    public void writeTo(Object o, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                        MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
        // The body is streamed straight to entityStream, applying the config's filters, date
        // format and serializer features.
        JSON.writeJSONString(entityStream, fastJsonConfig.getCharset(), o, fastJsonConfig.getSerializeConfig(),
                fastJsonConfig.getSerializeFilters(), fastJsonConfig.getDateFormat(), JSON.DEFAULT_GENERATE_FEATURE,
                fastJsonConfig.getSerializerFeatures());
    }

    /** No media type, a wildcard subtype, json and any +json subtype count as JSON. */
    private static boolean isJson(MediaType mediaType) {
        if (mediaType == null) {
            return true;
        }
        String subtype = mediaType.getSubtype();
        return "json".equalsIgnoreCase(subtype) || subtype.endsWith("+json") || mediaType.isWildcardSubtype();
    }

    /**
     * Matches by assignability, so ByteArrayInputStream counts as InputStream.
     */
    private static boolean isOneOf(Class<?> type, Class<?>[] types) {
        if (types != null) {
            for (Class<?> t : types) {
                if (t.isAssignableFrom(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
