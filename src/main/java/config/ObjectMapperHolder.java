package config;

import com.alibaba.fastjson.support.config.FastJsonConfig;

/**
 * The fastjson settings (charset, features, filters, date format) that the JAX-RS provider reads
 * and writes with.
 */
public class ObjectMapperHolder extends FastJsonConfig {
}
