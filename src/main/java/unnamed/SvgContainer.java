package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

/**
 * Contract for SVG nodes holding child elements; addChild may throw SVGParseException.
 */
public interface SvgContainer
{
    List getChildren();
    void addChild(SvgElement elem) throws SVGParseException;
}
