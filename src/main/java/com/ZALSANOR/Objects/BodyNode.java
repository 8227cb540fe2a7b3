/*
 * A cocos2d node that pairs one Box2D body with an optional child sprite and a type code taken
 * from the image path. createBodyInWorld first discards any earlier sprite and body, so calling it
 * again replaces them rather than duplicating them. The body's user data points back to this node,
 * so code holding only the body can reach the node.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.GrabRope.G;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class BodyNode extends CCNode
{
	/**
	 * Type codes stored in m_object.
	 */
	final static public int BODY = 0;
	final static public int SASASUL = 1;
	final static public int BODY_NONE = 2;
	final static public int BODY_UP_ARM = 3;
	final static public int RUNDER = 4;
	final static public int TIMPAN = 5;
	final static public int STOP = 6;
	
	public int m_object;
	public Body body;
	public CCSprite sprite;
	
	public void createBodyInWorld(World world, BodyDef bodyDef, FixtureDef fixtureDef, String spriteFrameName)
	{
		removeSprite();
		removeBody();
		// A path not listed here leaves m_object unchanged; on a new node that is 0 (BODY), e.g.
		// for "head" or "connect".
		if(spriteFrameName.equals(G._getImg("man1")))
			m_object = BODY_NONE;
		else if(spriteFrameName.equals(G._getImg("man2")))
			m_object = BODY_NONE;
		else if(spriteFrameName.equals(G._getImg("man3")))
			m_object = BODY_UP_ARM;
		else if(spriteFrameName.equals(G._getImg("man4")))
			m_object = BODY;
		else if(spriteFrameName.equals(G._getImg("man5")))
			m_object = BODY_NONE;
		else if(spriteFrameName.equals(G._getImg("man6")))
			m_object = BODY_NONE;
		else if(spriteFrameName.equals(G._getImg("man7")))
			m_object = BODY_NONE;
		
		else if(spriteFrameName.equals(G._getImg("sesasul")))
			m_object = SASASUL;
		else if(spriteFrameName.equals(G._getImg("Realunder")))
			m_object = RUNDER;
		else if(spriteFrameName.equals(G._getImg("tim")))
			m_object = TIMPAN;
		else if(spriteFrameName.equals(G._getImg("stop")))
			m_object = STOP;
		
		// No sprite is made for connect, head, Realunder or stop, so sprite stays null for those.
		if(!(spriteFrameName.equals(G._getImg("connect")) || spriteFrameName.equals(G._getImg("head"))
				|| spriteFrameName.equals(G._getImg("Realunder")) || spriteFrameName.equals(G._getImg("stop"))))
		{
			//Sprite Set
			sprite = CCSprite.sprite(spriteFrameName);
			addChild(sprite);
			G.setScale(sprite);	
			sprite.setVisible(true);
		}
		
		body = world.createBody(bodyDef);
		body.setUserData(this);
		
		// A null fixtureDef leaves the body with no fixture.
		if(fixtureDef != null)
			body.createFixture(fixtureDef);
	}
	
	public void removeSprite()
	{
		if (sprite != null)
		{
			removeChild(sprite,true);
			sprite = null;
		}
	}
	
	public void removeBody()
	{
		if (body != null)
		{
			// The body is destroyed through its own world, and the field is then cleared so a
			// second call does nothing.
			body.getWorld().destroyBody(body);
			body = null;
		}
	}
}
