/*
 * Makes a jsoup text node that writes its raw text inside a CDATA section and reports the node
 * name #cdata. Each of the three copy methods returns a shallow copy cast back to this type.
 */
package unnamed;

public final class CDataNode extends org.jsoup.nodes.TextNode {
    @Override
    public final void appendTo(UiUtils2 accumulator, RenderSettings settings) {
        // Appends rawText unchanged between the CDATA markers, so the content skips the escaping a
        // plain text node gets.
        accumulator.append("<![CDATA[").append(this.rawText()).append("]]>");
    }

    @Override
    public final String nodeName() { return "#cdata"; }

    @Override
    public final Object clone() { 
        return (CDataNode) super.shallowCopy(); 
    }

    @Override
    public final org.jsoup.nodes.Node deepCopy() { 
        return (CDataNode) super.shallowCopy(); 
    }

    @Override
    public final org.jsoup.nodes.TextNode shallowCopy() { 
        return (CDataNode) super.shallowCopy(); 
    }

    public CDataNode(String str) { 
        super(str); 
    }
}
