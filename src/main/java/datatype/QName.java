/*
 * Serializable pair of a namespace URI and a local name, compared by value.
 */
package datatype;

import java.io.Serializable;

public class QName implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String namespaceUri;
    public final String localName;

    public QName( String _namespaceUri, String _localName )
    {
        namespaceUri = _namespaceUri;
        localName = _localName;
    }

    public boolean equals(Object obj) {
        if(obj==null)    return false;
        if(!(obj instanceof QName)) return false;

        QName t = ((QName)obj);
        return namespaceUri.equals( t.namespaceUri )
            && localName.equals( t.localName );
    }

    public int hashCode() {
        // Summing both hashes keeps equal names on equal hash codes, since equals compares both
        // fields.
        return namespaceUri.hashCode()+localName.hashCode();
    }

    public String toString() {
        // For namespace urn:a and local name b, this yields {urn:a}:b.
        return "{"+namespaceUri+"}:"+localName;
    }
}
