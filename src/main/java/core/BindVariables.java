package core;

/** The task module's data-binding variable ids under the name some of its files import. */
public final class BindVariables extends binding.BindVariables {
}
