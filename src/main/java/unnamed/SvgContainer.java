package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

/**
 * Contract for SVG nodes holding child elements; h may throw SVGParseException.
 */
public interface SvgContainer
{
    List getChildren();
    void h(SvgElement elem) throws SVGParseException;
}
