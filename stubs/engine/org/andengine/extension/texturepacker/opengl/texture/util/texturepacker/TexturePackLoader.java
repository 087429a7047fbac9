// Stand-in for the TexturePacker extension of AndEngine (GLES2), which no registry serves: reads a sheet of the assets (under the base path): a texture
// element naming its image (file), with textureregion elements (id, x, y, width, height). The image
// must exist and hold every region.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {
	private final TextureManager textureManager;
	private final String assetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		textureManager = pTextureManager;
		assetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, String pName) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final ITexture[] texture = new ITexture[1];
		try (InputStream in = pAssetManager.open(assetBasePath + pName)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes)
						throws SAXException {
					if (pQName.equals("texture")) {
						int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pAssetManager, assetBasePath + pAttributes.getValue("file"));
						// Only the image's header is read, for its size, so the atlas stays empty
						// with fixed bilinear sampling, whereas the extension loads the image
						// itself into the texture.
						texture[0] = new BitmapTextureAtlas(textureManager, size[0], size[1], TextureOptions.BILINEAR);
					} else if (pQName.equals("textureregion")) {
						int x = number(pAttributes, "x"), y = number(pAttributes, "y");
						int width = number(pAttributes, "width"), height = number(pAttributes, "height");
						if (x < 0 || y < 0 || x + width > texture[0].getWidth() || y + height > texture[0].getHeight()) {
							throw new SAXException("Region " + pAttributes.getValue("id") + " is outside the image");
						}
						library.put(new TexturePackerTextureRegion(texture[0], number(pAttributes, "id"), x, y, width, height));
					}
				}
			});
		} catch (Exception e) {
			throw new TexturePackParseException("Cannot read " + assetBasePath + pName, e);
		}
		return new TexturePack(textureManager, texture[0], library);
	}

	private static int number(Attributes pAttributes, String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}
