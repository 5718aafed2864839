// Stand-in for AndEngine's TMXLoader: reads a TMX map and its object groups, with their properties, from an asset.
package org.andengine.d.b;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class c {
    private final AssetManager assets;

    public c(AssetManager assets) {
        this.assets = assets;
    }

    /** loadFromAsset */
    public m a(String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            m map = null;
            d object = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only map, object and property tags are read here; AndEngine's TMXLoader also
                // builds the map's tilesets and tile layers, which this stub skips.
                switch (parser.getName()) {
                    case "map":
                        map = new m(number(parser, "width"), number(parser, "height"), number(parser, "tilewidth"),
                                number(parser, "tileheight"));
                        break;
                    case "object":
                        object = new d(parser.getAttributeValue(null, "type"), number(parser, "x"),
                                number(parser, "y"), number(parser, "width"), number(parser, "height"));
                        map.getTMXObjects().add(object);
                        break;
                    case "property":
                        if (object != null) {
                            object.e.add(new g(parser.getAttributeValue(null, "name"),
                                    parser.getAttributeValue(null, "value")));
                        }
                        break;
                    default:
                        break;
                }
            }
            return map;
        } catch (XmlPullParserException | RuntimeException e) {
            throw new IOException("cannot read the map " + path, e);
        }
    }

    private static int number(XmlPullParser parser, String attribute) {
        String value = parser.getAttributeValue(null, attribute);
        return value == null ? 0 : Math.round(Float.parseFloat(value));
    }
}
