package jaxrs;

import config.ObjectMapperHolder;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import serializer.InterceptorSpec;
import serializer.FilterSpec;

/**
 * Declared for the wildcard media type on both reading and writing, so it is offered for every
 * content type.
 */
@Consumes(MediaType.WILDCARD) @Produces(MediaType.WILDCARD) @Provider
public class JaxRsProviderConfig  implements MessageBodyReader<Object>, MessageBodyWriter<Object> {
    public static final Class<?>[] readerTypes = new Class<?>[]{InputStream.class, Reader.class};
    public static final Class<?>[] writerTypes = new Class<?>[]{InputStream.class, OutputStream.class, Writer.class,
            StreamingOutput.class, javax.ws.rs.core.Response.class};

    /**
     * The deprecated fields keep non-null defaults: UTF-8 and empty arrays.
     */
    @Deprecated
    public Charset charset = Charset.forName("UTF-8");

    @Deprecated
    public FilterSpec[] features = new FilterSpec[0];

    @Deprecated
    public InterceptorSpec[] interceptors = new InterceptorSpec[0];

    /** 配置fastjson的序列化选项 */
    public ObjectMapperHolder mapperHolder = new ObjectMapperHolder();

    public Class<?>[] excludedTypes = null;
}
